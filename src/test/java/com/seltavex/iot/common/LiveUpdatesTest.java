package com.seltavex.iot.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seltavex.iot.common.beaninfo.EventNettyServiceToDeviceWebDetail;
import com.seltavex.iot.common.service.MQTTService;
import com.seltavex.iot.common.service.NettyService;
import com.seltavex.iot.common.socket.mqtt.MqttRecvClient;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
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
import org.robolectric.annotation.Config;

import java.net.ServerSocket;

/**
 * Device-state notices from the MQTT broker and the socket server reach the screens' EventBus
 * subscribers (both stand-ins on loopback). Both clients are process-wide singletons that other
 * tests of a shared sandbox may have started already: these tests get a sandbox of their own (a
 * configuration no other test has), as a freshly started app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.seltavex.iot.common.socket")
public class LiveUpdatesTest {
    private Application app;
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
        app = RuntimeEnvironment.getApplication();
        CommonSdk.init(app);
        EventBus.getDefault().register(screen);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(screen);
    }

    private void idleUntilDelivered(Runnable eachRound) throws InterruptedException {
        for (int i = 0; i < 100 && screen.device == null; i++) {
            eachRound.run();
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void mqttStateChangeNoticeReachesSubscriber() throws Exception {
        final MqttBroker broker = new MqttBroker().start();
        SharedPreferencesUtils.getInstance().putStringParam("userID", "u42");
        CommonSdk.initSocket(app);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MQTTService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(MQTTService.class, started).create();

        idleUntilDelivered(new Runnable() {
            @Override
            public void run() {
                broker.publish("iothome/m2m/GID_IOT_APP@@@u42",
                        "{\"method\":\"stateChange\",\"params\":{\"devices\":[{\"extDevId\":\"dev-7\",\"field\":{\"PowerSwitch\":1}}]}}");
            }
        });
        assertEquals("dev-7", screen.device);
        MqttRecvClient.getInstance().stop();
        broker.stop();
    }

    @Test
    public void socketClientReconnectsSendsHeartbeatAndDeliversStateChange() throws Exception {
        SharedPreferencesUtils.getInstance().putStringParam("token", "tok-1");
        SharedPreferencesUtils.getInstance().putStringParam("userID", "u7");
        int port;
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        CommonSdk.SOCKET_HOST = "127.0.0.1";
        CommonSdk.SOCKET_PORT = port;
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
