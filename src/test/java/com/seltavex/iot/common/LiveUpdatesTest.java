package com.seltavex.iot.common;

import static com.zy.mcc.ui.login.Accounts.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.iot.aep.sdk.login.LoginBusiness;
import com.seltavex.iot.common.beaninfo.EventNettyServiceToDeviceWebDetail;
import com.seltavex.iot.common.service.MQTTService;
import com.seltavex.iot.common.service.NettyService;
import com.seltavex.iot.common.socket.mqtt.MqttRecvClient;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.zy.mcc.R;
import com.zy.mcc.ui.login.login.ZyLoginActivity;
import com.zy.mcc.ui.login.login.ZyLoginAdapterImpl;
import com.zy.mcc.ui.main.MainActivity;
import com.zy.mcc.ui.room.detail.RoomDetailActivitySh;
import com.zy.mcc.view.HousePlanView;
import com.zy.standin.Backend;
import com.zy.standin.CommonRoutes;
import com.zy.standin.MqttBroker;
import com.zy.standin.SocketServer;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Properties;

/**
 * Device-state notices from the MQTT broker and the socket server reach the screens (both stand-ins
 * on loopback): after logging in, a notice on the member's MQTT topic turns the room screen's
 * switch; the socket server's reach the EventBus subscribers. Both clients are process-wide
 * singletons that other tests of a shared sandbox may have started already: these tests get a
 * sandbox of their own (a configuration no other test has), as a freshly started app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.seltavex.iot.common.socket")
public class LiveUpdatesTest {
    private Application app;
    private Properties settings;
    private final Screen screen = new Screen();

    public static class Screen {
        String device;

        @Subscribe(threadMode = ThreadMode.MainThread)
        public void onEventMainThread(EventNettyServiceToDeviceWebDetail event) {
            device = JSON.parseObject(event.getMessage()).getString("extDevId");
        }
    }

    @Before
    public void setUp() {
        // this sandbox's stand-ins set the JVM's address settings: the other sandboxes' tests get them back after
        settings = (Properties) System.getProperties().clone();
        app = RuntimeEnvironment.getApplication();
        CommonSdk.init(app);
        EventBus.getDefault().register(screen);
    }

    @After
    public void tearDown() {
        System.setProperties(settings);
        EventBus.getDefault().unregister(screen);
    }

    private void idleUntilDelivered(Runnable eachRound) throws InterruptedException {
        for (int i = 0; i < 100 && screen.device == null; i++) {
            eachRound.run();
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Starts MQTTService's client for a member while nothing listens at the broker address. */
    private void startClientWithNoBroker(String member) throws Exception {
        SharedPreferencesUtils.getInstance().putStringParam("userID", member);
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            System.setProperty("iot.mqttBroker", "tcp://127.0.0.1:" + free.getLocalPort());
        }
        CommonSdk.initSocket(app);
        Robolectric.buildService(MQTTService.class, shadowOf(app).getNextStartedService()).create();
        Thread.sleep(1500);
    }

    /** The quick switch of the room screen's first device row, as the drawable it shows. */
    private static int firstSwitch(RecyclerView devices) {
        Drawable shown = devices.getChildCount() == 0 ? null
                : ((ImageView) devices.getChildAt(0).findViewById(R.id.iv_tog)).getDrawable();
        return shown == null ? 0 : shadowOf(shown).getCreatedFromResId();
    }

    private static JSONObject row(Backend backend, String table, Object... keyValues) {
        JSONObject row = new JSONObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            row.put((String) keyValues[i], keyValues[i + 1]);
        }
        return backend.store.insert(table, row);
    }

    @Test
    public void afterLoginANoticeOnTheMembersTopicTurnsTheRoomScreensSwitch() throws Exception {
        final MqttBroker broker = new MqttBroker().start();
        Backend backend = Backend.shared();
        System.setProperty("iot.api.url", backend.url());
        String mobile = "13600000042";
        CommonRoutes.addUser(backend, mobile, "secret", "");
        String house = row(backend, "houses", "memberId", "m" + mobile, "itemName", "幸福里", "extPlatform", "ZJEIOT").getString("id");
        String room = row(backend, "rooms", "itemId", house, "roomName", "客厅", "roomFloor", "1", "roomX", "0.5", "roomY", "0.5").getString("id");
        row(backend, "devices", "itemId", house, "roomId", room, "deviceName", "灯", "extDevId", "lamp-1", "extPlatform", "ZJEIOT",
                "onlineStatus", "1", "zjyQuickOperation", JSON.parseArray("[{\"cmdId\":\"1\",\"param\":\"PowerSwitch\",\"functionType\":"
                        + "\"SHOW_CONTROL\",\"showType\":\"SWITCH\",\"value\":\"0\",\"contents\":[{\"value\":\"0\",\"desc\":\"关\"},"
                        + "{\"value\":\"1\",\"desc\":\"开\"}]}]"));

        // the privacy dialog was accepted: App.initSDK registered the sign-in adapter
        LoginBusiness.init(new ZyLoginAdapterImpl(app), null);
        // logged out, the main screen opens no channel; the house name leads to the login screen
        ActivityController<MainActivity> guest = Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(shadowOf(app).peekNextStartedService());
        guest.get().findViewById(R.id.tv_item).performClick();
        ZyLoginActivity login = Robolectric.buildActivity(ZyLoginActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        guest.pause().stop().destroy();
        ((EditText) login.findViewById(R.id.mobile_edit)).setText(mobile);
        ((EditText) login.findViewById(R.id.pwd_edit)).setText("secret");
        login.findViewById(R.id.login_btn).performClick();
        waitUntil(login::isFinishing);

        // the main screen it reopens opens the member's channel; its room plan leads to the room screen
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Robolectric.buildService(MQTTService.class, shadowOf(app).getNextStartedService()).create();
        // the plan is in the room pager, which is filled once the rooms have come
        final HousePlanView[] plan = new HousePlanView[1];
        waitUntil(() -> SharedPreferencesUtils.getInstance().getBooleanParam("hasDevice")
                && (plan[0] = main.findViewById(R.id.view_house_plan)) != null && plan[0].getChildCount() == 1);
        plan[0].getChildAt(0).performClick();
        RoomDetailActivitySh detail = Robolectric.buildActivity(RoomDetailActivitySh.class, shadowOf(app).getNextStartedActivity()).setup().get();
        final RecyclerView devices = detail.findViewById(R.id.device_recycler_view);
        waitUntil(() -> firstSwitch(devices) == R.drawable.ic_final_switch_off);

        waitUntil(() -> {
            broker.publish("iothome/m2m/GID_IOT_APP@@@m" + mobile,
                    "{\"method\":\"stateChange\",\"params\":{\"devices\":[{\"extDevId\":\"lamp-1\",\"field\":{\"PowerSwitch\":\"1\"}}]}}");
            return firstSwitch(devices) == R.drawable.ic_final_switch_on;
        });
        MqttRecvClient.getInstance().stop();
        broker.stop();
        // notices still under way: EventBus's main-thread poster would wait on a message the next test drops
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Config(instrumentedPackages = "com.seltavex.iot.common.service") // a sandbox of its own: no client started yet
    public void mqttClientStartedBeforeTheBrokerIsUpConnectsOnceItIs() throws Exception {
        startClientWithNoBroker("u8");
        final MqttBroker broker = new MqttBroker().start();
        idleUntilDelivered(() -> broker.publish("iothome/m2m/GID_IOT_APP@@@u8",
                "{\"method\":\"stateChange\",\"params\":{\"devices\":[{\"extDevId\":\"dev-8\"}]}}"));
        assertEquals("dev-8", screen.device);
        MqttRecvClient.getInstance().stop();
        broker.stop();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Config(instrumentedPackages = "com.seltavex.iot.common.tools") // a sandbox of its own: no client started yet
    public void mqttClientStoppedWhileTheBrokerIsDownStaysDisconnected() throws Exception {
        startClientWithNoBroker("u9");
        MqttRecvClient.getInstance().stop();
        final MqttBroker broker = new MqttBroker().start();
        idleUntilDelivered(() -> broker.publish("iothome/m2m/GID_IOT_APP@@@u9",
                "{\"method\":\"stateChange\",\"params\":{\"devices\":[{\"extDevId\":\"dev-9\"}]}}"));
        assertNull(screen.device);
        broker.stop();
    }

    @Test
    public void socketClientReconnectsSendsHeartbeatAndDeliversStateChange() throws Exception {
        SharedPreferencesUtils.getInstance().putStringParam("token", "tok-1");
        SharedPreferencesUtils.getInstance().putStringParam("userID", "u7");
        int port;
        try (ServerSocket taken = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            // another process holds the set port: the stand-in takes a free one, and the app dials it
            System.setProperty("iot.socketPort", String.valueOf(taken.getLocalPort()));
            SocketServer first = new SocketServer().start();
            port = first.port();
            first.stop();
        }
        Robolectric.buildService(NettyService.class).create();
        Thread.sleep(1500);
        final SocketServer server = new SocketServer().start(port);
        for (int i = 0; i < 100 && server.received().isEmpty(); i++) {
            Thread.sleep(100);
        }

        JSONObject heartbeat = server.received().get(0);
        assertEquals("heartBeat", heartbeat.getString("service"));
        assertEquals(CommonSdk.app_key, heartbeat.getString("appKey"));
        assertEquals("tok-1", heartbeat.getJSONObject("data").getString("token"));
        assertEquals("u7", heartbeat.getJSONObject("data").getString("appId"));
        final JSONObject device = new JSONObject();
        device.put("extDevId", "dev-9");
        idleUntilDelivered(new Runnable() {
            @Override
            public void run() {
                server.push("stateChange", device);
            }
        });
        assertEquals("dev-9", screen.device);
        server.stop();
    }
}
