/*
 * Drives the appliance Wi-Fi setup flow end to end under Robolectric, with the appliance SDK's
 * native layer replaced by the shadow classes listed in @Config. setUp signs a member in, stores a
 * house and room, points three SDK URL properties at the shared Backend, resets ApplianceCore and
 * reports a connected Wi-Fi named home-router. The test enters a password on
 * WifiConfigureActivity, waits for the success toast, opens the HaierConfigureActivity that screen
 * started, and picks the found water heater. SDK callbacks complete off the main thread, so every
 * wait goes through waitUntil, which pumps the main looper and the clock.
 */
package com.zy.mcc.ui.configure;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galdarix.standin.ApplianceCore;
import com.galdarix.standin.ShadowBaseNative;
import com.galdarix.standin.ShadowBleHalJNI;
import com.galdarix.standin.ShadowBleUserNative;
import com.galdarix.standin.ShadowCloudControlNative;
import com.galdarix.standin.ShadowConfigNative;
import com.galdarix.standin.ShadowLocalControlNative;
import com.galdarix.standin.ShadowResourceNative;
import com.galdarix.standin.ShadowSearchNative;
import com.galdarix.standin.ShadowSmartDeviceNative;
import com.galdarix.uhome.usdk.api.uSDKDeviceManager;
import com.galdarix.uhome.usdk.api.uSDKErrorConst;
import com.galdarix.uhome.usdk.api.uSDKManager;
import com.seltavex.iot.common.CommonSdk;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.zy.mcc.R;
import com.zy.mcc.ui.configure.haier_configure.HaierConfigureActivity;
import com.zy.mcc.ui.configure.haier_configure.WifiConfigureActivity;
import com.zy.mcc.ui.login.Accounts;
import com.zy.standin.Backend;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * The appliance screens (com.zy.mcc.ui.configure.haier_configure) on the appliance SDK with its
 * stand-in core (com.galdarix.standin) and the stand-in back end: the appliance is given the Wi-Fi,
 * found, and bound to the house.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowBaseNative.class, ShadowSearchNative.class, ShadowConfigNative.class,
        ShadowLocalControlNative.class, ShadowCloudControlNative.class, ShadowResourceNative.class,
        ShadowSmartDeviceNative.class, ShadowBleUserNative.class, ShadowBleHalJNI.class})
public class HaierConfigureTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.shared();
        Application app = RuntimeEnvironment.getApplication();
        CommonSdk.init(app);
        // ButterKnife's DebouncingOnClickListener keeps a static enabled flag that a click clears
        // until a posted task sets it again; forcing it true keeps a flag an earlier test left
        // cleared from swallowing this test's first click.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Accounts.signIn(backend, "13900000044");
        SharedPreferencesUtils.getInstance().putStringParam("itemId", "haierHouse");
        SharedPreferencesUtils.getInstance().putStringParam("roomId", "0");
        // Drops the last character of the back-end URL (a trailing '/' if it has one) and sets the
        // result as each of the three galdarix endpoint properties.
        String url = backend.url().substring(0, backend.url().length() - 1);
        for (String p : new String[]{"galdarix.devicecloud.url", "galdarix.uws.url", "galdarix.openapi.url"}) {
            System.setProperty(p, url);
        }
        // Clears appliance state from earlier tests, so the routerSsid check later reflects only
        // this test.
        ApplianceCore.get().reset();
        // as App.initSDK does
        uSDKManager.getSingleInstance().init(app);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports an active, connected Wi-Fi network; the WifiInfo below gives it the SSID
        // home-router, which the screen shows and the appliance is later expected to receive.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("home-router");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    @After
    public void tearDown() throws Exception {
        // the SDK is the app's one for the whole run: later tests find it as the app left it
        final uSDKErrorConst[] done = new uSDKErrorConst[2];
        // Each callback fills its own slot and waitUntil spins until that slot is non-null, so
        // stopSDK is only called after the gateway disconnect has answered.
        uSDKDeviceManager.getSingleInstance().disconnectToGateway(err -> done[0] = err);
        waitUntil(() -> done[0] != null);
        uSDKManager.getSingleInstance().stopSDK(err -> done[1] = err);
        waitUntil(() -> done[1] != null);
    }

    // Polls up to 600 rounds: each runs pending main-looper tasks, moves Robolectric's clock 20 ms
    // so delayed posts come due, checks done, and otherwise sleeps 20 ms of real time for
    // background threads. That allows 600 × 20 ms = 12 s of both clock and wall time before it
    // throws; unlike Accounts.waitUntil it also advances the clock.
    static void waitUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
            if (done.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    // Drains the main looper after the click, so work the click posted has run before the next
    // assertion.
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list's row of the appliance, once found. */
    private static View row(RecyclerView devices, String devId) {
        // Only laid-out children are scanned, so this returns null until the adapter has bound a
        // row whose device_id text equals devId; callers wait on that null.
        for (int i = 0; i < devices.getChildCount(); i++) {
            if (devId.equals(((TextView) devices.getChildAt(i).findViewById(R.id.device_id)).getText().toString())) {
                return devices.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void applianceGivenTheWifiIsFoundAndBound() throws Exception {
        // The name extra is the one the test finally expects as the bound device's deviceName.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), WifiConfigureActivity.class).putExtra("name", "海尔热水器");
        WifiConfigureActivity wifi = Robolectric.buildActivity(WifiConfigureActivity.class, start).setup().get();
        // the phone is on the router's Wi-Fi: the network change starts the SDK's device search
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals("home-router", ((TextView) wifi.findViewById(R.id.wifi_Name)).getText().toString());
        // With the password field empty the click only shows the prompt toast; "1234" (4
        // characters) is then refused with the format toast, and "12345678" (8) goes through.
        click(wifi.findViewById(R.id.next));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        ((EditText) wifi.findViewById(R.id.wifi_Password)).setText("1234");
        click(wifi.findViewById(R.id.next));
        assertEquals("密码格式不正确", ShadowToast.getTextOfLatestToast());

        ((EditText) wifi.findViewById(R.id.wifi_Password)).setText("12345678");
        click(wifi.findViewById(R.id.next));
        // Configuration runs on SDK threads, hence a wait for the success toast rather than an
        // assertion right after the click.
        waitUntil(() -> "配置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("home-router", ApplianceCore.get().appliance(ApplianceCore.WATER_HEATER).routerSsid);

        // The list screen is built from the intent the Wi-Fi screen started on success.
        HaierConfigureActivity list = Robolectric.buildActivity(HaierConfigureActivity.class, shadowOf(wifi).getNextStartedActivity()).setup().get();
        RecyclerView devices = list.findViewById(R.id.rv_devices);
        waitUntil(() -> row(devices, ApplianceCore.WATER_HEATER) != null);
        click(row(devices, ApplianceCore.WATER_HEATER));
        // Picking the row binds the appliance and finishes the screen; the stored device must then
        // carry the given name, platform HAIGEEK and online status 1.
        waitUntil(list::isFinishing);
        JSONObject bound = backend.store.first("devices", "extDevId", ApplianceCore.WATER_HEATER);
        assertEquals("海尔热水器", bound.getString("deviceName"));
        assertEquals("HAIGEEK", bound.getString("extPlatform"));
        assertEquals("1", bound.getString("onlineStatus"));
    }
}
