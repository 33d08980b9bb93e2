package com.aliyun.alink.business.devicecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.base.DCErrorCode;
import com.aliyun.alink.business.devicecenter.config.ProvisionState;
import com.aliyun.alink.business.devicecenter.config.model.DCType;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAP;
import com.aliyun.standin.AwssDevice;
import com.zy.standin.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.DatagramSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProvisioningTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<AwssDevice> devices = new ArrayList<>();
    private final List<Provisioner> started = new ArrayList<>();
    /**
     * Set from what AlcsCoAP.start() returns in setUp; each device announces itself to this port.
     */
    private int phonePort;

    /**
     * Records callbacks as strings, so a test can compare the whole sequence with one assertEquals
     * on toString(). The copy-on-write list lets callbacks append from other threads while the
     * test thread polls isEmpty().
     */
    static class Result implements ProvisionCallback {
        final List<String> events = new CopyOnWriteArrayList<>();

        @Override
        public void onSuccess(DeviceInfo deviceInfo) {
            events.add("success " + deviceInfo.productKey + "/" + deviceInfo.deviceName);
        }

        @Override
        public void onFailure(DCErrorCode error) {
            // Example: a missing product key yields "failure PARAMS_ERROR 60201 productKey=empty".
            events.add("failure " + error.codeName + " " + error.subcode + " " + error.msg);
        }
    }

    @Before
    public void setUp() throws Exception {
        // Set first, ahead of starting the CoAP endpoint and building any provisioner that may
        // read them.
        System.setProperty("alcs.coap.port", "0");
        System.setProperty("iot.api.url", Backend.shared().url());
        System.setProperty("awss.phoneap.host", "127.0.0.1");
        System.setProperty("awss.broadcast.host", "127.0.0.1");
        phonePort = AlcsCoAP.getInstance().start();
        AppContextHolder.getInstance().setContext(app);
        DhcpInfo dhcpInfo = new DhcpInfo();
        dhcpInfo.gateway = 0x0100007F;  // 127.0.0.1, lowest octet first
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcpInfo);
        RouterInfoManager.getInstance();
    }

    @After
    public void tearDown() {
        // Cancelling every provisioner keeps none running into the next test. Closing each device
        // releases its port, which matters because several tests bind 5683 again.
        for (Provisioner provisioner : started) {
            provisioner.cancel();
        }
        for (AwssDevice device : devices) {
            device.close();
        }
    }

    private AwssDevice device(String productKey, String deviceName, int port) throws Exception {
        // Announcing to the phone's CoAP port is how the provisioner learns the device exists.
        AwssDevice device = new AwssDevice(productKey, deviceName, "127.0.0.1", port).announceTo("127.0.0.1", phonePort);
        devices.add(device);
        return device;
    }

    private Result start(DCType type, String productKey, String deviceName, String regProductKey) throws Exception {
        P2PConfigParams params = new P2PConfigParams();
        params.productKey = productKey;
        params.deviceName = deviceName;
        params.regProductKey = regProductKey;
        // A registrar device name is set only when a registrar product key is given; a null key
        // leaves both null.
        params.regDeviceName = regProductKey == null ? null : "registrar";
        params.ssid = "home";
        // extraInfo carries the Wi-Fi password: the tests assert that the device receives this
        // value as its password.
        params.extraInfo = "s3cret";
        Result result = new Result();
        Provisioner provisioner = new ProvisionerFactory().createProvisioner(type);
        // Recorded before start so tearDown cancels it even if start throws.
        started.add(provisioner);
        provisioner.start(result, params);
        return result;
    }

    /**
     * Returns as soon as any event arrives, or after 250 rounds (about 5 s of sleep plus 2.5 s of
     * looper time). It never fails by itself, so an empty list surfaces in the assertion that
     * follows.
     */
    private static void await(List<?> events) throws InterruptedException {
        for (int i = 0; i < 250 && events.isEmpty(); i++) {
            // Advancing the looper runs callbacks posted to the main thread; the real sleep gives
            // the network threads time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(20);
        }
    }

    @Test
    public void phoneApHandsTheNetworkToTheDeviceInTheHotspot() throws Exception {
        AwssDevice lamp = device("pkLamp", "lamp1", 5683);
        Result result = start(DCType.AlibabaPhoneAp, "pkLamp", "lamp1", null);
        await(result.events);

        assertEquals("[success pkLamp/lamp1]", result.events.toString());
        // the password went encrypted with the key the cloud gave for the device
        assertEquals("home", lamp.ssid);
        assertEquals("s3cret", lamp.password);
    }

    @Test
    public void routerApLetsTheDeviceInThroughTheRouter() throws Exception {
        // The router takes port 5683 and the enrollee uses port 0. No registrar key is passed, yet
        // the cloud record checked below must name pkRouter, so the router has to come from its
        // announcement.
        device("pkRouter", "router1", 5683).router();
        device("pkPlug", "plug1", 0);
        Result result = start(DCType.AlibabaRouterAp, "pkPlug", "plug1", null);
        await(result.events);

        assertEquals("[success pkPlug/plug1]", result.events.toString());
        List<?> connects = Backend.shared().store.where("awssConnects", "enrolleeDeviceName", "plug1");
        assertTrue(connects.toString().contains("\"regProductKey\":\"pkRouter\""));
    }

    @Test
    public void broadcastSendsTheNetworkInPacketLengths() throws Exception {
        int port;
        // Binds and releases a UDP socket only to learn a free port number for the broadcast
        // receiver.
        try (DatagramSocket probe = new DatagramSocket(0)) {
            port = probe.getLocalPort();
        }
        System.setProperty(BroadcastConfigStrategy.BROADCAST_PORT_PROPERTY, String.valueOf(port));
        AwssDevice socket = device("pkSocket", "socket1", 0).listenBroadcast(port);
        Result result = start(DCType.AlibabaBroadcast, "pkSocket", "socket1", null);
        await(result.events);

        assertEquals("[success pkSocket/socket1]", result.events.toString());
        assertEquals("home", socket.ssid);
        assertEquals("s3cret", socket.password);
    }

    @Test
    public void broadcastFailsWithTimeoutWhenNoDeviceComes() throws Exception {
        Result result = start(DCType.AlibabaBroadcast, "pkNone", "none", null);
        // Moves the looper clock 51 s ahead, past the point where the provisioning timeout fires,
        // without waiting that long in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(51));
        await(result.events);

        assertEquals("[failure TIMEOUT 0 provisionTimeout]", result.events.toString());
        assertEquals(ProvisionState.FINISHED, started.get(0).getState());
    }

    @Test
    public void routerApNeedsAProductKey() throws Exception {
        // A registrar key is supplied, so only the missing enrollee key can cause the failure.
        Result result = start(DCType.AlibabaRouterAp, null, "plug1", "pkRouter");
        await(result.events);

        assertEquals("[failure PARAMS_ERROR 60201 productKey=empty]", result.events.toString());
    }

    @Test
    public void routerApFailsWhenTheCloudRefusesTheEnrollee() throws Exception {
        // The cloud refuses this enrollee, and the failure must also leave the provisioner in
        // FINISHED.
        Result result = start(DCType.AlibabaRouterAp, "pkGone", "gone1", "pkRouter");
        await(result.events);

        assertEquals("[failure SERVER_FAIL 0 RonResponseFail]", result.events.toString());
        assertEquals(ProvisionState.FINISHED, started.get(0).getState());
    }

    @Test
    public void aSecondStartReplacesTheRunningOne() throws Exception {
        device("pkPlug", "plug2", 0);
        // Two provisioners from the factory run the same enrollee back to back. Only the second
        // may report; the first must stay silent rather than fail.
        Result first = start(DCType.AlibabaRouterAp, "pkPlug", "plug2", "pkRouter");
        Result second = start(DCType.AlibabaRouterAp, "pkPlug", "plug2", "pkRouter");
        await(second.events);

        assertEquals("[success pkPlug/plug2]", second.events.toString());
        assertEquals("[]", first.events.toString());
    }
}
