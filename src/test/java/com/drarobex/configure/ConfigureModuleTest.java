/*
 * Each test opens screens through Robolectric with intent extras and drives them by clicks and
 * looper idling. It then checks what the Backend stored for the test's own house id, or which
 * toast, dialog or next intent appeared. setUp signs in, chooses a house id and stores it under
 * itemId in shared preferences; device() later searches the store by that same id. Screens and
 * gateways a test starts are tracked and shut down in tearDown. waitUntil is the shared poll: it
 * runs main-looper work between checks and fails after about 8 s.
 */
package com.drarobex.configure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.drarobex.configure.ble_configure.BleScanResultActivity;
import com.drarobex.configure.ble_configure.HealthDeviceGuideActivity;
import com.drarobex.configure.modbus_configure.ModBusConfigureActivity;
import com.drarobex.configure.shuncom_configure.ConfigureGuideShuncomGatewayActivity;
import com.drarobex.configure.shuncom_configure.ConfigureGuideShuncomSubDeviceActivity;
import com.drarobex.configure.zje_configure.ConfigureBLEDeviceActivity;
import com.drarobex.configure.zje_configure.ConfigureGuideZjeGatewayActivity;
import com.drarobex.configure.zje_configure.ConfigureGuideZjeSubDeviceActivity;
import com.drarobex.configure.zje_configure.ConfigureWifiAliActivity;
import com.drarobex.standin.BloodPressureMonitor;
import com.drarobex.standin.GatewayStandIn;
import com.seltavex.iot.common.CommonSdk;
import com.seltavex.iot.common.service.NettyService;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.videogo.openapi.EZOpenSDK;
import com.zy.mcc.ui.login.Accounts;
import com.zy.standin.Backend;
import com.zy.standin.ConfigureRoutes;
import com.zy.standin.RoomRoutes;
import com.zy.standin.SocketServer;

import butterknife.internal.DebouncingOnClickListener;
import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The device-adding module's flows (com.drarobex.configure) against the stand-in back end, the
 * gateway stand-in on loopback and the socket server: gateways found by their search answer,
 * sub-devices let in through a gateway, ModBus, the camera over Wi-Fi and Bluetooth devices.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigureModuleTest {
    /**
     * Counter behind the per-test house id built in setUp.
     */
    private static int houses;
    private Backend backend;
    private String house;
    private final List<ActivityController<?>> started = new ArrayList<>();
    private final List<GatewayStandIn> gateways = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = Backend.shared();
        CommonSdk.init(RuntimeEnvironment.getApplication());
        // Turns ButterKnife's static debounce flag back on, so a click left disabled by an earlier
        // test cannot swallow this test's first click.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // Each setUp bumps the counter, giving ids like cfgHouse1 and then cfgHouse2, so store
        // queries filtered by itemId target this test's house.
        house = "cfgHouse" + (++houses);
        Accounts.signIn(backend, "13900000042");
        // device() and the assertions look up stored devices by this itemId.
        SharedPreferencesUtils.getInstance().putStringParam("itemId", house);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : started) {
            // Activities are taken down before the gateways they may still be talking to.
            controller.pause().stop().destroy();
        }
        for (GatewayStandIn gateway : gateways) {
            gateway.stop();
        }
    }

    static void waitUntil(Callable<Boolean> done) throws Exception {
        // Idles the main looper before each check so posted results are applied first. 400 rounds
        // with 20 ms sleeps give about 8 s before the AssertionError.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() runs the activity through create, start and resume, so its views exist when the
        // test looks them up.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        started.add(controller);
        return controller.get();
    }

    private <T extends Activity> T start(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Extras come in key, value pairs, so the array length must be even; an odd count reads
        // past the end and throws.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return start(screen, intent);
    }

    private static void bluetooth() {
        // Granted up front because the Bluetooth screens scan only with these permissions; the
        // permission test grants them late instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** The list laid out, so that its rows exist. */
    private static RecyclerView laidOut(RecyclerView list) {
        // A measure spec of 0 is unspecified; the fixed 600 × 600 layout afterwards makes the
        // RecyclerView create child views for getChildAt.
        list.measure(0, 0);
        list.layout(0, 0, 600, 600);
        return list;
    }

    private GatewayStandIn gateway(String brand, String mac) throws Exception {
        GatewayStandIn gateway = new GatewayStandIn(brand, mac).start();
        gateways.add(gateway);
        return gateway;
    }

    private JSONObject gatewayOfHouse() {
        // The returned record is marked as a GATEWAY; the callers here use only its id.
        JSONObject gateway = RoomRoutes.addDevice(backend, house, "0", "智能网关", "1");
        gateway.put("productType", "GATEWAY");
        return gateway;
    }

    /** The socket client connected to the socket server stand-in, as the signed-in app has it. */
    private static SocketServer socketServer() throws Exception {
        int port;
        // Binds and closes a ServerSocket only to learn a free TCP port number for the socket
        // server.
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        // The socket client reads these static fields, so they are set before NettyService is
        // created.
        CommonSdk.SOCKET_HOST = "127.0.0.1";
        CommonSdk.SOCKET_PORT = port;
        final SocketServer server = new SocketServer().start(port);
        Robolectric.buildService(NettyService.class).create();
        // Returns only after the service's client has connected, so later pushes have a receiver.
        waitUntil(() -> server.connectedClients() > 0);
        return server;
    }

    private static void click(View view) {
        // Idling after the click runs whatever the handler posted to the main thread.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JSONObject device(String extDevId) {
        // Scans this house's devices by extDevId and returns null when none matches, so a missing
        // device makes the caller's getString throw.
        for (JSONObject device : backend.store.where("devices", "itemId", house)) {
            if (extDevId.equals(device.getString("extDevId"))) {
                return device;
            }
        }
        return null;
    }

    @Test
    public void zjeGatewayFoundOnTheNetworkIsAdded() throws Exception {
        // The gateway answers the search that the guide sends once Next is clicked.
        GatewayStandIn gateway = gateway("zje", "AA:BB:CC:00:11:22");
        ConfigureGuideZjeGatewayActivity guide = start(ConfigureGuideZjeGatewayActivity.class,
                "model", "ZJE-GW01", "extPlatform", "ZJEIOT", "device_Type", "GATEWAY");
        ((CheckBox) guide.findViewById(R.id.cb_is_complete)).setChecked(true);
        // Next proceeds only with the completion box ticked; the timeout test covers the unticked
        // case.
        click(guide.findViewById(R.id.next_Step));
        waitUntil(guide::isFinishing);

        assertEquals("deviceSearch", gateway.probes.get(0).getString("service"));
        // The expected id is derived from the MAC: AA:BB:CC:00:11:22 lower-cased with the colons
        // dropped and prefixed zje- gives zje-aabbcc001122.
        JSONObject added = device("zje-aabbcc001122");
        assertEquals("智能网关", added.getString("deviceName"));
        assertEquals("GATEWAY", added.getString("productType"));
        assertEquals("AA:BB:CC:00:11:22", added.getString("deviceMac"));
        // The toast says the device was added.
        assertEquals("设备添加成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gatewayThatNeverAnswersTimesOut() {
        ConfigureGuideZjeGatewayActivity guide = start(ConfigureGuideZjeGatewayActivity.class, "model", "ZJE-GW01");
        // With the box unticked, Next only shows a toast asking the user to confirm the steps.
        click(guide.findViewById(R.id.next_Step));
        assertEquals("请确认完成上述步骤", ShadowToast.getTextOfLatestToast());

        ((CheckBox) guide.findViewById(R.id.cb_is_complete)).setChecked(true);
        click(guide.findViewById(R.id.next_Step));
        // No gateway is running here, so after 121 s of looper time the search gives up with the
        // timeout toast and nothing is stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        assertEquals("配网超时，请重新配置！", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.store.where("devices", "itemId", house).isEmpty());
    }

    @Test
    public void shuncomGatewayFoundOnTheNetworkIsAdded() throws Exception {
        GatewayStandIn gateway = gateway("shuncom", "00:12:4B:AA:BB:01");
        ConfigureGuideShuncomGatewayActivity guide = start(ConfigureGuideShuncomGatewayActivity.class,
                "model", "SC-GW01", "extPlatform", "ZJEIOT");
        ((CheckBox) guide.findViewById(R.id.cb_is_complete)).setChecked(true);
        click(guide.findViewById(R.id.next_Step));
        waitUntil(guide::isFinishing);

        // This brand's search is identified by a key field rather than the service field checked
        // in the first gateway test.
        assertEquals("shuncom_device", gateway.probes.get(0).getString("key"));
        // Here the stored extDevId is the MAC exactly as given, with no prefix or case change.
        assertEquals("顺舟网关", device("00:12:4B:AA:BB:01").getString("deviceName"));
    }

    @Test
    public void subDevicesJoinThroughTheGatewayAndTheSocketReportsThem() throws Exception {
        SocketServer server = socketServer();
        // Sub-devices join under this gateway, whose id is passed as the deviceId extra.
        String gatewayId = gatewayOfHouse().getString("id");
        ConfigureGuideZjeSubDeviceActivity zje = start(ConfigureGuideZjeSubDeviceActivity.class,
                "model", "ZJE-DS01", "device_Type", "SUB", "extPlatform", "ZJEIOT", "deviceId", gatewayId);
        ((CheckBox) zje.findViewById(R.id.cb_is_complete)).setChecked(true);
        click(zje.findViewById(R.id.next_Step));
        // The push is sent only after the screen's join request is stored, so the device report
        // arrives while the screen is waiting for it.
        waitUntil(() -> backend.store.first("joins", "itemId", house) != null);
        server.push("deviceJoin", ConfigureRoutes.subDeviceJoined(backend, house, "ZJE-DS01", "ds-0001"));
        waitUntil(zje::isFinishing);
        assertEquals("门磁传感器", device("ds-0001").getString("deviceName"));

        // Removing the first join record makes the next wait depend on the second screen's own
        // request.
        backend.store.remove("joins", "itemId", house);
        ConfigureGuideShuncomSubDeviceActivity shuncom = start(ConfigureGuideShuncomSubDeviceActivity.class,
                "model", "SC-PIR01", "device_Type", "SUB", "extPlatform", "ZJEIOT", "deviceId", gatewayId);
        // This guide is advanced without ticking a completion box.
        click(shuncom.findViewById(R.id.next_Step));
        waitUntil(() -> backend.store.first("joins", "itemId", house) != null);
        server.push("deviceJoin", ConfigureRoutes.subDeviceJoined(backend, house, "SC-PIR01", "pir-0001"));
        waitUntil(shuncom::isFinishing);
        assertEquals("顺舟人体传感器", device("pir-0001").getString("deviceName"));
        server.stop();
    }

    @Test
    public void modBusListsTheDevicesTheGatewayReports() throws Exception {
        gatewayOfHouse();
        ModBusConfigureActivity modBus = start(ModBusConfigureActivity.class);
        // The Backend's next answer is a failure carrying this message, which the screen shows as
        // a toast.
        backend.answerNext(Backend.fail(Backend.CODE_ERROR, "网关离线"));
        click(modBus.findViewById(R.id.start_btn));
        waitUntil(() -> "网关离线".equals(ShadowToast.getTextOfLatestToast()));
        // The start button stays visible after the failure, which allows the retry below.
        assertEquals(View.VISIBLE, modBus.findViewById(R.id.start_btn).getVisibility());

        // This time the Backend answers normally and the content layout appears.
        click(modBus.findViewById(R.id.start_btn));
        waitUntil(() -> modBus.findViewById(R.id.content_layout).getVisibility() == View.VISIBLE);
        // A device reported over EventBus becomes exactly one row in the list.
        EventBus.getDefault().post(new EventMainToModBus("中央空调面板"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((RecyclerView) modBus.findViewById(R.id.recycle_View)).getAdapter().getItemCount());
    }

    private static void wifi(String ssid) {
        Application app = RuntimeEnvironment.getApplication();
        // Both managers are shadowed: connectivity reports connected Wi-Fi, and WifiManager
        // supplies the SSID the screen shows.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf((android.net.wifi.WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    @Test
    public void cameraJoinsTheWifiAndIsAdded() throws Exception {
        start(ConfigureWifiAliActivity.class, "catKey", "12004");
        // Without Wi-Fi the screen opens a dialog asking the user to connect first. This first
        // instance is kept only so tearDown can end it.
        assertEquals("请先连接Wi-Fi", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());

        wifi("home");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        // Registers a camera with serial C60001 and code ABCDEF; the scanned code below carries
        // the same two values.
        EZOpenSDK.putCamera("C60001", "ABCDEF", false, false);
        ConfigureWifiAliActivity wifi = start(ConfigureWifiAliActivity.class,
                "itemId", house, "model", "EZ-C6", "catKey", "12004", "extPlatform", "ZJEIOT");
        assertEquals("home", ((TextView) wifi.findViewById(R.id.wifi_Name)).getText().toString());
        click(wifi.findViewById(R.id.next));
        // With the password field empty, Next shows a dialog asking for the password.
        assertEquals("请输入Wi-Fi密码", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());

        ((EditText) wifi.findViewById(R.id.wifi_Password)).setText("12345678");
        click(wifi.findViewById(R.id.next));
        // The scan is launched for a result. The code it returns is set before the scan screen is
        // built, and that result is then fed back to the Wi-Fi screen.
        Intent scan = shadowOf(wifi).getNextStartedActivityForResult().intent;
        CaptureActivity.nextCode = "ys7\nC60001\nABCDEF\nCS-C6";
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        shadowOf(wifi).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        // the camera is off the network: it is given the Wi-Fi, registers and is then added
        for (int i = 0; i < 10 && !wifi.isFinishing(); i++) {
            // Each round moves the looper clock 1 s and then runs one idle pass, because waitUntil
            // with a true condition returns after a single idle. Together the rounds give delayed
            // steps up to 10 s of looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            waitUntil(() -> true);
        }
        waitUntil(wifi::isFinishing);
        // The code from the scan becomes the stored device's extCtrlKey.
        assertEquals("ABCDEF", device("C60001").getString("extCtrlKey"));
    }

    @Test
    public void bloodPressureMonitorFoundByBluetoothIsAdded() throws Exception {
        bluetooth();
        // The advertised name starts with the productVersion given to the guide, and the MAC
        // becomes the device's extDevId.
        BloodPressureMonitor.inRange("BLEsmart_0000033A0001", "11:22:33:44:55:66");
        HealthDeviceGuideActivity guide = start(HealthDeviceGuideActivity.class, "name", "血压计", "model", "BP-01",
                "catKey", "19001", "productVersion", "BLEsmart_0000033A");
        click(guide.findViewById(R.id.add));
        // 11 s of looper time lets the scan run to its end before the result dialog is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        RecyclerView found = laidOut((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_device_list));
        // Picks the first row, then confirms the choice in the dialog.
        click(found.getChildAt(0).findViewById(R.id.ble_device));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm));
        waitUntil(guide::isFinishing);
        assertEquals("血压计", device("11:22:33:44:55:66").getString("deviceName"));
    }

    @Test
    public void moreThanFiveMonitorsFoundAreListedAndOneIsAdded() throws Exception {
        bluetooth();
        for (int i = 0; i < 6; i++) {
            // Six monitors, with names ending 0100 to 0105 and MACs 11:22:33:44:56:00 to
            // 11:22:33:44:56:05.
            BloodPressureMonitor.inRange("BLEsmart_0000033A010" + i, "11:22:33:44:56:0" + i);
        }
        HealthDeviceGuideActivity guide = start(HealthDeviceGuideActivity.class, "name", "血压计", "model", "BP-01",
                "catKey", "19001", "productVersion", "BLEsmart_0000033A");
        click(guide.findViewById(R.id.add));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // The dialog window is laid out at 600 × 1200 first, so the list inside has room for its
        // rows.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        dialog.measure(0, 0);
        dialog.layout(0, 0, 600, 1200);
        RecyclerView found = laidOut((RecyclerView) dialog.findViewById(R.id.rv_device_list));
        click(found.getChildAt(0).findViewById(R.id.ble_device));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm));
        waitUntil(guide::isFinishing);
        // Any of the six MACs passes, since the test does not fix which row comes first.
        assertTrue(backend.store.first("devices", "itemId", house).getString("extDevId").startsWith("11:22:33:44:56:0"));
    }

    @Test
    public void bluetoothDeviceChosenFromTheScanIsRegistered() throws Exception {
        bluetooth();
        BloodPressureMonitor.inRange("BLEsmart_0000033A0002", "11:22:33:44:55:77");
        BleScanResultActivity scan = start(BleScanResultActivity.class, "model", "BP-01", "networkConfigPic", "product/BP-01-guide.png");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        RecyclerView found = laidOut((RecyclerView) scan.findViewById(R.id.rv_device_list));
        click(found.getChildAt(0).findViewById(R.id.ble_device));
        // The intent the scan screen started is reused to build the next screen by hand.
        ConfigureBLEDeviceActivity ble = start(ConfigureBLEDeviceActivity.class, shadowOf(scan).getNextStartedActivity());
        click(ble.findViewById(R.id.next_Step));
        waitUntil(ble::isFinishing);
        assertEquals("血压计", device("11:22:33:44:55:77").getString("deviceName"));
    }

    @Test
    public void bluetoothScanStartsOnceThePermissionsAreGranted() throws Exception {
        BloodPressureMonitor.inRange("BLEsmart_0000033A0003", "11:22:33:44:55:88");
        BleScanResultActivity scan = start(BleScanResultActivity.class, "model", "BP-01");
        // The screen asked for permissions while none were granted; the same list is answered
        // below.
        String[] asked = shadowOf(scan).getLastRequestedPermission().requestedPermissions;
        bluetooth();
        // Request code 110 is answered with an all-zero result array, and zero is
        // PERMISSION_GRANTED, so every permission reads as granted.
        scan.onRequestPermissionsResult(110, asked, new int[asked.length]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // One monitor in range gives exactly one row once scanning has run.
        assertEquals(1, laidOut((RecyclerView) scan.findViewById(R.id.rv_device_list)).getChildCount());
    }

    @Test
    public void categoryListLeadsToTheProductsGuide() throws Exception {
        // ARouter navigation records a started CatActivity intent on the application, and the test
        // builds that activity from it.
        ARouter.getInstance().build("/configure/cat").navigation();
        Application app = RuntimeEnvironment.getApplication();
        CatActivity cat = Robolectric.buildActivity(CatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView categories = cat.findViewById(R.id.recycle_View);
        // Categories come from the Backend, so rows appear only after its answer is applied on the
        // main looper.
        waitUntil(() -> categories.getChildCount() > 0);
        View camera = null;
        // Keeps the row whose name is the camera category.
        for (int i = 0; i < categories.getChildCount(); i++) {
            if ("摄像机".equals(((TextView) categories.getChildAt(i).findViewById(R.id.cat_Name)).getText().toString())) {
                camera = categories.getChildAt(i);
            }
        }
        click(camera);
        DeviceListByCatActivity list = Robolectric.buildActivity(DeviceListByCatActivity.class, shadowOf(cat).getNextStartedActivity()).setup().get();
        RecyclerView products = list.findViewById(R.id.recycle_View);
        // The camera category holds exactly one product here.
        waitUntil(() -> products.getChildCount() == 1);
        click(products.getChildAt(0).findViewById(R.id.cat_Name));
        Intent guide = shadowOf(list).getNextStartedActivity();
        // The product row leads to the sub-device guide and carries the camera's category key and
        // model.
        assertEquals(ConfigureGuideZjeSubDeviceActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("12004", guide.getStringExtra("catKey"));
        assertEquals("EZ-C6", guide.getStringExtra("model"));
    }
}
