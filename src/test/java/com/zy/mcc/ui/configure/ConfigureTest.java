/*
 * Runs the device-adding screens in Robolectric against a shared Backend, a local gateway process,
 * provisioning-SDK devices on loopback and, in one test, a local MQTT broker. setUp logs in
 * through the login screen and gives each test a new house with one room, 客厅. Each flow is then
 * started from an intent and driven by clicks and text entry. It is judged by what listed returns,
 * which is the house's devices as the room-grouped device list request answers them. Activities
 * started through start and devices added to devices are shut down in tearDown, and all waiting
 * goes through waitUntil, which runs the main looper between checks.
 */
package com.zy.mcc.ui.configure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.devicecenter.AppContextHolder;
import com.aliyun.alink.business.devicecenter.BroadcastConfigStrategy;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAP;
import com.aliyun.iot.aep.sdk.login.LoginBusiness;
import com.aliyun.standin.AwssDevice;
import com.drarobex.configure.zje_configure.ConfigureGuideZjeGatewayActivity;
import com.drarobex.configure.zje_configure.ConfigureGuideZjeSubDeviceActivity;
import com.drarobex.standin.GatewayStandIn;
import com.seltavex.iot.common.CommonSdk;
import com.seltavex.iot.common.service.MQTTService;
import com.seltavex.iot.common.socket.mqtt.MqttRecvClient;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.videogo.openapi.EZOpenSDK;
import com.zy.mcc.R;
import com.zy.mcc.api.HttpUtils;
import com.zy.mcc.bean.DeviceInfoSh;
import com.zy.mcc.bean.UserItemDeviceListByRoomSh;
import com.zy.mcc.ui.configure.ali_device_configure.AliGateWayConfigureActivity;
import com.zy.mcc.ui.configure.ali_device_configure.AliSubDeviceConfigureActivity;
import com.zy.mcc.ui.configure.ali_device_configure.AliWifiConfigureActivity;
import com.zy.mcc.ui.configure.ali_device_configure.AliWifiDeviceConfigureActivity;
import com.zy.mcc.ui.configure.gateway_chose.GateWayChoseActivity;
import com.zy.mcc.ui.configure.productlist.ZyProductListActivity;
import com.zy.mcc.ui.configure.room_chose.RoomChoseActivity;
import com.zy.mcc.ui.configure.shuncom_configure.ShConfigureGuideShuncomGatewayActivity;
import com.zy.mcc.ui.configure.zje_configure.ShConfigureWifiAliActivity;
import com.zy.mcc.ui.login.login.ZyLoginActivity;
import com.zy.mcc.ui.login.login.ZyLoginAdapterImpl;
import com.zy.mcc.ui.main.MainActivity;
import com.zy.standin.Backend;
import com.zy.standin.CommonRoutes;
import com.zy.standin.ConfigureRoutes;
import com.zy.standin.MqttBroker;
import com.zy.standin.RoomRoutes;

import butterknife.internal.DebouncingOnClickListener;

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
import java.net.DatagramSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The app's device-adding screens (com.zy.mcc.ui.configure) against the stand-in back end, the
 * gateway stand-in and the provisioning SDK's device stand-in: room choice and the product
 * catalogue leading to each flow, gateway choice, the Shuncom gateway, and the cloud IoT platform's
 * gateway, Wi-Fi device and sub-device; an added device is in the list the devices tab reads.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigureTest {
    /**
     * The counter is static so it keeps counting across test instances: the tests get houses
     * zyCfgHouse1, zyCfgHouse2 and so on, which keeps them apart in the shared store.
     */
    private static int houses;
    private Backend backend;
    private String house;
    /**
     * Holds every activity built through start, so tearDown can take each one from resumed to
     * destroyed.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * Holds the devices whose sockets tearDown closes; a test adds a device here as soon as it
     * creates one.
     */
    private final List<AwssDevice> devices = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = Backend.shared();
        CommonSdk.init(RuntimeEnvironment.getApplication());
        // ButterKnife's DebouncingOnClickListener drops clicks while its static enabled flag is
        // false and sets it back only from a posted task; forcing it true lets the first click of
        // each test count, whatever an earlier test left behind.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        house = "zyCfgHouse" + (++houses);
        // The store is shared with earlier tests, so this user is created only once.
        if (backend.store.first("users", "mobile", "13900000043") == null) {
            CommonRoutes.addUser(backend, "13900000043", "secret", "");
        }
        // logged in on the login screen, with the sign-in adapter App.initSDK registers
        System.setProperty("iot.api.url", backend.url());
        LoginBusiness.init(new ZyLoginAdapterImpl(RuntimeEnvironment.getApplication()), null);
        ZyLoginActivity login = start(ZyLoginActivity.class);
        ((EditText) login.findViewById(R.id.mobile_edit)).setText("13900000043");
        ((EditText) login.findViewById(R.id.pwd_edit)).setText("secret");
        click(login.findViewById(R.id.login_btn));
        // The login screen finishing is the sign that the sign-in went through.
        waitUntil(login::isFinishing);
        // itemId and roomId are the house and room the screens add devices to; the room name 客厅 is
        // what the tests later read back as each device's room.
        SharedPreferencesUtils.getInstance().putStringParam("itemId", house);
        SharedPreferencesUtils.getInstance().putStringParam("roomId", RoomRoutes.newRoom(backend, house, "客厅", null).getString("id"));
    }

    @After
    public void tearDown() {
        // Controllers were left resumed by setup; pause, stop and destroy run in Android's
        // lifecycle order.
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        for (AwssDevice device : devices) {
            device.close();
        }
    }

    /**
     * Idles the main looper and then checks the condition, up to 400 times with 20 ms sleeps in
     * between, about 8 seconds of sleeping before it throws. Idling first means tasks posted by
     * background work have run when the condition is checked.
     */
    static void waitUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            // This is a real sleep rather than looper time, because the back end, the devices and
            // the broker answer on their own threads.
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup takes the activity through create, start and resume, so its views exist when it
        // returns.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /**
     * Extras come as key, value pairs: ("type", "zje", "model", "M") gives two extras, and an odd
     * count runs past the array and throws ArrayIndexOutOfBoundsException.
     */
    private <T extends Activity> T start(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return start(screen, intent);
    }

    private static void click(View view) {
        // Idling right after the click runs whatever the click posted before the test looks at the
        // result.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The house's devices as the devices tab has them, by extDevId. */
    private DeviceInfoSh listed(String extDevId) {
        JSONObject body = new JSONObject();
        body.put("houseId", house);
        // The request runs synchronously through toBlocking().single(), and each room's devices
        // are walked for the first one with this extDevId; null means no room of the house holds
        // the device.
        for (UserItemDeviceListByRoomSh room : HttpUtils.mService.userItemDeviceListByRoomSh(HttpUtils.getRequestBody(body)).toBlocking().single().getData()) {
            for (DeviceInfoSh device : room.getDevList()) {
                if (extDevId.equals(device.getExtDevId())) {
                    return device;
                }
            }
        }
        return null;
    }

    /**
     * Adds a device in room "0" and marks the returned record as a gateway of the given platform;
     * callers use its id as the gateway's deviceId.
     */
    private JSONObject gateway(String extDevId, String extPlatform) {
        JSONObject gateway = RoomRoutes.addDevice(backend, house, "0", extDevId, "1");
        gateway.put("extDevId", extDevId);
        gateway.put("extPlatform", extPlatform);
        gateway.put("productType", "GATEWAY");
        return gateway;
    }

    /** The provisioning SDK's local side on loopback, as App.initSDK starts it. */
    private int deviceCenter() throws Exception {
        // Port 0 lets the CoAP side take any free port, and the discovery and broadcast hosts stay
        // on loopback; the returned port is the one a device is told to announce itself to.
        System.setProperty("alcs.coap.port", "0");
        System.setProperty("awss.discovery.host", "127.0.0.1");
        System.setProperty("awss.broadcast.host", "127.0.0.1");
        AppContextHolder.getInstance().setContext(RuntimeEnvironment.getApplication());
        return AlcsCoAP.getInstance().start();
    }

    @Test
    public void roomAndProductLeadToEachProductsFlow() throws Exception {
        RoomChoseActivity rooms = start(RoomChoseActivity.class);
        RecyclerView roomList = rooms.findViewById(R.id.rv_rooms);
        waitUntil(() -> roomList.getChildCount() == 1);
        // roomId is cleared first, so the value checked below can only come from the click on the
        // room.
        SharedPreferencesUtils.getInstance().putStringParam("roomId", "");
        click(roomList.getChildAt(0));
        assertEquals(backend.store.first("rooms", "itemId", house).getString("id"), SharedPreferencesUtils.getInstance().getStringParam("roomId"));

        // The product list is built from the intent the room screen started on the click.
        ZyProductListActivity list = start(ZyProductListActivity.class, shadowOf(rooms).getNextStartedActivity());
        RecyclerView categories = list.findViewById(R.id.rv_categories);
        RecyclerView products = list.findViewById(R.id.rv_products);
        // Waiting for three products shows the first category has loaded before the categories are
        // counted.
        waitUntil(() -> products.getChildCount() == 3);
        // "19" is left out and "10" goes last
        assertEquals(6, categories.getAdapter().getItemCount());
        assertEquals("其他", ((TextView) categories.getChildAt(5).findViewById(R.id.category_name)).getText().toString());
        assertEquals(ConfigureGuideZjeGatewayActivity.class.getName(), tapped(list, products, "智能网关").getComponent().getClassName());
        assertEquals(ShConfigureGuideShuncomGatewayActivity.class.getName(), tapped(list, products, "顺舟网关").getComponent().getClassName());

        // Clicking a category reloads the grid, and waiting for four children shows the new
        // category is in place before any product is tapped.
        click(categories.getChildAt(2));
        waitUntil(() -> products.getChildCount() == 4);
        Intent sub = tapped(list, products, "门磁传感器");
        assertEquals(GateWayChoseActivity.class.getName(), sub.getComponent().getClassName());
        assertEquals("zje", sub.getStringExtra("type"));
        assertEquals("13", sub.getStringExtra("catKey"));
        assertEquals("modbus", tapped(list, products, "中央空调面板").getStringExtra("type"));
        assertEquals("ali", tapped(list, products, "HomeLink开关").getStringExtra("type"));
    }

    /** Taps the product named so in the grid: the screen its flow starts with. */
    private static Intent tapped(Activity list, RecyclerView products, String name) {
        // Only the children the RecyclerView has laid out are searched, so a product that is not
        // laid out counts as missing and fails with its name.
        for (int i = 0; i < products.getChildCount(); i++) {
            View item = products.getChildAt(i);
            if (name.equals(((TextView) item.findViewById(R.id.product_name)).getText().toString())) {
                // The click goes to the item's rl_root view rather than to the item itself.
                click(item.findViewById(R.id.rl_root));
                return shadowOf(list).getNextStartedActivity();
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void gatewayChoiceOffersTheHouseGatewaysOfThePlatform() throws Exception {
        // With no gateway in the fresh house, the screen shows no_gateway.
        GateWayChoseActivity none = start(GateWayChoseActivity.class, "type", "zje", "extPlatform", "ZJEIOT");
        waitUntil(() -> none.findViewById(R.id.no_gateway).getVisibility() == View.VISIBLE);

        // Three devices are added: a gateway of this platform, one of another platform and a plain
        // device; the single row waited for shows that only the first is offered.
        JSONObject zje = gateway("gw-zje", "ZJEIOT");
        gateway("gw-ali", "HOMELINK");
        RoomRoutes.addDevice(backend, house, "0", "插座", "1");
        GateWayChoseActivity chose = start(GateWayChoseActivity.class, "type", "zje", "extPlatform", "ZJEIOT",
                "model", "ZJE-DS01", "device_Type", "SUB");
        RecyclerView gateways = chose.findViewById(R.id.rv_gateways);
        waitUntil(() -> gateways.getChildCount() == 1);
        click(gateways.getChildAt(0));
        // The choice is passed on as deviceId, the gateway record's id, together with the model
        // the screen was opened with.
        Intent next = shadowOf(chose).getNextStartedActivity();
        assertEquals(ConfigureGuideZjeSubDeviceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(zje.getString("id"), next.getStringExtra("deviceId"));
        assertEquals("ZJE-DS01", next.getStringExtra("model"));
    }

    @Test
    public void shuncomGatewayIsAddedToTheChosenRoom() throws Exception {
        // The gateway runs only while the guide does and is stopped in finally, even if the wait
        // times out.
        GatewayStandIn gateway = new GatewayStandIn("shuncom", "00:12:4B:AA:BB:02").start();
        try {
            ShConfigureGuideShuncomGatewayActivity guide = start(ShConfigureGuideShuncomGatewayActivity.class,
                    "model", "SC-GW01", "extPlatform", "ZJEIOT");
            ((CheckBox) guide.findViewById(R.id.cb_is_complete)).setChecked(true);
            click(guide.findViewById(R.id.next_Step));
            waitUntil(guide::isFinishing);
        } finally {
            gateway.stop();
        }
        // The device is looked up by the id the gateway was started with, and must sit in the room
        // set in setUp under the name 顺舟网关.
        DeviceInfoSh added = listed("00:12:4B:AA:BB:02");
        assertEquals("客厅", added.getRoomName());
        assertEquals("顺舟网关", added.getDeviceName());
    }

    @Test
    public void cloudGatewayFoundOnTheNetworkIsBound() throws Exception {
        // The provisioning SDK's local side is started before the device comes online at
        // 127.0.0.1.
        deviceCenter();
        devices.add(new AwssDevice("pkGateway", "gw0001", "127.0.0.1", 5683).online());
        AliGateWayConfigureActivity guide = start(AliGateWayConfigureActivity.class, "model", "HL-GW");
        click(guide.findViewById(R.id.next_Step));
        // The guide's result is read from the device list rather than from the screen, polled
        // until gw0001 appears.
        waitUntil(() -> listed("gw0001") != null);
        assertEquals("HomeLink网关", listed("gw0001").getDeviceName());
        assertEquals("客厅", listed("gw0001").getRoomName());
    }

    @Test
    public void wifiDeviceIsGivenTheNetworkAndBound() throws Exception {
        int phonePort = deviceCenter();
        int port;
        // A throwaway socket on port 0 finds a free UDP port and is closed at once, so the plug
        // can listen on that port for the broadcast.
        try (DatagramSocket probe = new DatagramSocket(0)) {
            port = probe.getLocalPort();
        }
        System.setProperty(BroadcastConfigStrategy.BROADCAST_PORT_PROPERTY, String.valueOf(port));
        // The plug announces itself to the phone's CoAP port and listens on the broadcast port;
        // the assertions below read the SSID and password it received.
        AwssDevice plug = new AwssDevice("pkPlug", "plug0001", "127.0.0.1", 0).announceTo("127.0.0.1", phonePort).listenBroadcast(port);
        devices.add(plug);
        // The connected network's SSID and DHCP info are set on the WifiManager shadow, so the
        // Wi-Fi screen reads v5-home as the current network.
        WifiManager wifiManager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("v5-home");
        shadowOf(wifiManager).setConnectionInfo(info);
        DhcpInfo dhcpInfo = new DhcpInfo();
        dhcpInfo.gateway = 0x0100007F;
        shadowOf(wifiManager).setDhcpInfo(dhcpInfo);

        AliWifiConfigureActivity wifi = start(AliWifiConfigureActivity.class, "model", "HL-PLUG", "shortModel", "pkPlug", "extPlatform", "HOMELINK");
        // Three tries check the password rules: empty gives 请输入密码, "short" (5 characters) gives
        // 密码格式不正确, and v5-home-pass moves on to the device screen.
        click(wifi.findViewById(R.id.next));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        ((EditText) wifi.findViewById(R.id.wifi_Password)).setText("short");
        click(wifi.findViewById(R.id.next));
        assertEquals("密码格式不正确", ShadowToast.getTextOfLatestToast());
        ((EditText) wifi.findViewById(R.id.wifi_Password)).setText("v5-home-pass");
        click(wifi.findViewById(R.id.next));

        // The provisioning screen runs from the intent the Wi-Fi screen started and finishes once
        // the device is bound.
        AliWifiDeviceConfigureActivity config = start(AliWifiDeviceConfigureActivity.class, shadowOf(wifi).getNextStartedActivity());
        waitUntil(config::isFinishing);
        assertEquals("v5-home", plug.ssid);
        assertEquals("v5-home-pass", plug.password);
        assertEquals("智能插座", listed("plug0001").getDeviceName());
        assertEquals("客厅", listed("plug0001").getRoomName());
        assertEquals("1", listed("plug0001").getOnlineStatus()); // the room screen reads it
    }

    @Test
    public void scannedCameraIsAddedAndItsWorkerThreadEnds() throws Exception {
        // A connected Wi-Fi network named home and the camera and phone-state permissions are set
        // up before the screen opens.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("home");
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        // Registers camera C60101 with code ABCDEF in the camera SDK; the scanned text below names
        // the same pair.
        EZOpenSDK.putCamera("C60101", "ABCDEF", true, false);

        ShConfigureWifiAliActivity wifi = start(ShConfigureWifiAliActivity.class,
                "itemId", house, "model", "EZ-C6", "catKey", "12", "extPlatform", "ZJEIOT");
        ((EditText) wifi.findViewById(R.id.wifi_Password)).setText("12345678");
        click(wifi.findViewById(R.id.next));
        // Next starts the scanner for a result, and the test builds a CaptureActivity from that
        // intent with nextCode preset, then hands its result back through receiveResult.
        Intent scan = shadowOf(wifi).getNextStartedActivityForResult().intent;
        // The scanned text is line-separated, and its second and third lines are the serial and
        // code given to putCamera.
        CaptureActivity.nextCode = "ys7\nC60101\nABCDEF\nCS-C6";
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        shadowOf(wifi).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        waitUntil(wifi::isFinishing);
        assertEquals("客厅", listed("C60101").getRoomName());
        // The screen's inner-class worker must be gone: the test waits until no thread's stack has
        // a frame in a class named ShConfigureWifiAliActivity$...
        waitUntil(() -> Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                .noneMatch(frame -> frame.getClassName().startsWith(ShConfigureWifiAliActivity.class.getName() + "$")));
    }

    @Test
    public void cloudSubDeviceJoinsThroughTheChosenGateway() throws Exception {
        gateway("gw0002", "HOMELINK");
        // deviceId "unknown-gateway" matches no record, so next_Step must stop with the 网关不存在
        // toast.
        AliSubDeviceConfigureActivity sub = start(AliSubDeviceConfigureActivity.class, "model", "HL-SW",
                "shortModel", "pkSwitch", "deviceId", "unknown-gateway");
        click(sub.findViewById(R.id.next_Step));
        waitUntil(() -> "网关不存在".equals(ShadowToast.getTextOfLatestToast()));

        // logged in, the main screen picks the member's house and opens his live channel (MQTT, as CommonSdk.isNetty() has it)
        backend.store.insert("houses", new JSONObject().fluentPut("id", house).fluentPut("memberId", "m13900000043"));
        // The current iot.mqttBroker value is saved here and set back at the end, so later tests
        // see the value it had before.
        String brokerUrl = System.getProperty("iot.mqttBroker");
        MqttBroker broker = new MqttBroker().start();
        start(MainActivity.class);
        // The main screen starts MQTTService, and the service is built from that started intent
        // and created so its MQTT client runs.
        Robolectric.buildService(MQTTService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create();
        AliSubDeviceConfigureActivity joining = start(AliSubDeviceConfigureActivity.class, "model", "HL-SW", "shortModel", "pkSwitch", "deviceId", "gw0002");
        click(joining.findViewById(R.id.next_Step));
        // A join record for the house shows the app's join request reached the back end before the
        // join message is sent.
        waitUntil(() -> backend.store.first("joins", "itemId", house) != null);
        // The deviceJoin message wraps, in params.devices, the record ConfigureRoutes returns for
        // the new sub-device sw0001.
        String joined = "{\"method\":\"deviceJoin\",\"params\":{\"devices\":[" + ConfigureRoutes.subDeviceJoined(backend, house, "HL-SW", "sw0001") + "]}}";
        // The message is published again on every poll, so one sent before the app's client has
        // subscribed is followed by another until the screen finishes.
        waitUntil(() -> {
            broker.publish("iothome/m2m/GID_IOT_APP@@@" + SharedPreferencesUtils.getInstance().getStringParam("userID"), joined);
            return joining.isFinishing();
        });
        // The MQTT client and the broker are stopped before the property is restored.
        MqttRecvClient.getInstance().stop();
        broker.stop();
        System.setProperty("iot.mqttBroker", brokerUrl);
        // The looper is idled once more so work posted by the finished screen runs before the
        // device list is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("HomeLink开关", listed("sw0001").getDeviceName());
    }

    @Test
    public void cloudSubDeviceWaitEndsAfterTwoMinutesWithoutAJoin() throws Exception {
        gateway("gw0003", "HOMELINK");
        AliSubDeviceConfigureActivity sub = start(AliSubDeviceConfigureActivity.class, "model", "HL-SW", "shortModel", "pkSwitch", "deviceId", "gw0003");
        click(sub.findViewById(R.id.next_Step));
        // The waiting dialog showing is the sign that the join wait has begun.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // idleFor moves the main looper's clock on by 120 seconds, so the screen's two-minute
        // timeout fires without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        assertEquals("配网超时，请重新配置！", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
