package com.galdarix.uhome.usdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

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
import com.galdarix.uhome.usdk.api.interfaces.IuSDKCallback;
import com.zy.standin.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs the SDK against the stand-in core (com.galdarix.standin) and the stand-in back end: starts
 * the SDK on a phone on Wi-Fi before each test and stops it after.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = {ShadowBaseNative.class, ShadowSearchNative.class,
        ShadowConfigNative.class, ShadowLocalControlNative.class, ShadowCloudControlNative.class,
        ShadowResourceNative.class, ShadowSmartDeviceNative.class, ShadowBleUserNative.class, ShadowBleHalJNI.class})
public abstract class SdkTestBase {

    // Both managers are process-wide singletons. stopSdk stops the SDK after every test, so each
    // test starts it afresh.
    protected final uSDKManager sdk = uSDKManager.getSingleInstance();
    protected final uSDKDeviceManager devices = uSDKDeviceManager.getSingleInstance();
    protected Backend backend;
    private ActivityController<Activity> screen;

    @Before
    public void startSdk() throws Exception {
        // One back end serves every test class; its store keeps records between tests.
        backend = Backend.shared();
        // the SDK's cloud addresses follow the stand-in back end (its port may differ from the pom's
        // when another run holds that one); read when the SDK's classes load in this sandbox
        String url = backend.url().substring(0, backend.url().length() - 1);
        // These must be set before init, because they are read when the SDK's classes load.
        for (String p : new String[] {"galdarix.devicecloud.url", "galdarix.uws.url", "galdarix.openapi.url"}) {
            System.setProperty(p, url);
        }
        // Appliances go back to their first state, so a silent appliance or a written attribute
        // from an earlier test does not carry over.
        ApplianceCore.get().reset();
        Application app = RuntimeEnvironment.getApplication();
        // init must come before startSDK; the lifecycle test shows that init refuses anything but
        // an Application.
        assertEquals(uSDKErrorConst.RET_USDK_OK, sdk.init(app));
        assertEquals(uSDKErrorConst.RET_USDK_OK, call(cb -> sdk.startSDK(cb)));
        // an app screen is open: the SDK links devices locally while the app is in the foreground
        screen = Robolectric.buildActivity(Activity.class).setup();
        // the phone is on the router's Wi-Fi: the network change starts the device search
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network must be connected Wi-Fi before the broadcast, since the SDK reads the active
        // network when the broadcast arrives.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @After
    public void stopSdk() throws Exception {
        // The screen is closed before stopping the SDK, reversing startSdk's order. stopSDK's
        // result is not checked.
        screen.pause().stop().destroy();
        call(cb -> sdk.stopSDK(cb));
    }

    /** Runs an SDK call whose IuSDKCallback result is awaited. */
    protected interface Call {
        void run(IuSDKCallback callback);
    }

    protected static uSDKErrorConst call(Call call) throws Exception {
        final AtomicReference<uSDKErrorConst> result = new AtomicReference<>();
        // The callback only stores the error; await then polls it from this thread.
        call.run(result::set);
        return await(result::get);
    }

    /** Idles the main looper until the value is there (callbacks come on the main thread). */
    protected static <T> T await(Callable<T> value) throws Exception {
        // The deadline is 30 s of real time. Each pass sleeps 20 ms and advances the clock 20 ms,
        // so about 1500 passes give simulated time a similar 30 s.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // time passes for the SDK's delayed work (timeouts, retries) as it does for the test
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
            T v = value.call();
            // Both null and Boolean.FALSE mean "not yet", so a boolean condition can be awaited.
            // Any other value, even 0 or "", ends the wait.
            if (v != null && !Boolean.FALSE.equals(v)) {
                return v;
            }
            Thread.sleep(20);
        }
        // fail throws AssertionError, so the return below only satisfies the method's signature.
        fail("timed out");
        return null;
    }

    /** The device once search has found it. */
    protected uSDKDevice found(final String devId) throws Exception {
        // getDevice returns null until search has listed the device.
        uSDKDevice device = await(() -> devices.getDevice(devId));
        assertNotNull(device);
        return device;
    }

    /** A found device connected and ready (its attributes read). */
    protected uSDKDevice ready(String devId) throws Exception {
        final uSDKDevice device = found(devId);
        // The OK callback can come before the status turns ready, so the status is awaited
        // separately.
        assertEquals(uSDKErrorConst.RET_USDK_OK, call(device::connectNeedProperties));
        await(() -> device.getStatus() == uSDKDeviceStatusConst.STATUS_READY);
        return device;
    }
}
