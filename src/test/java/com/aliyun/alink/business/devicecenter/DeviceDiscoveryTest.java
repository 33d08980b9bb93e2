package com.aliyun.alink.business.devicecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.api.discovery.IDiscoveryListener;
import com.aliyun.alink.business.devicecenter.api.discovery.LocalDeviceMgr;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAP;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPConstant;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPRequest;
import com.aliyun.standin.AwssDevice;
import com.zy.standin.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceDiscoveryTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AwssDevice device;

    static class Found implements IDiscoveryListener {
        /**
         * Callbacks can come from threads other than the test thread, so a copy-on-write list lets
         * the test read while they append.
         */
        final List<String> events = new CopyOnWriteArrayList<>();

        @Override
        public void onLocalDeviceFound(DeviceInfo deviceInfo) {
            events.add("local " + deviceInfo.productKey + "/" + deviceInfo.deviceName + " token=" + deviceInfo.token);
        }

        @Override
        public void onEnrolleeDeviceFound(List<DeviceInfo> list) {
            for (DeviceInfo d : list) {
                events.add("enrollee " + d.productKey + "/" + d.deviceName + " via " + d.regProductKey + "/" + d.regDeviceName);
            }
        }
    }

    static void await(List<?> events, int size) throws InterruptedException {
        // At most 250 rounds of 10 ms of looper time plus 20 ms of real sleep, about 5 s of real
        // time; it returns without asserting, so each caller checks the events itself.
        for (int i = 0; i < 250 && events.size() < size; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(20);
        }
    }

    @Before
    public void setUp() throws Exception {
        System.setProperty("alcs.coap.port", "0");
        System.setProperty(CoapClient.DISCOVERY_HOST_PROPERTY, "127.0.0.1");
        System.setProperty("iot.api.url", Backend.shared().url());
        AlcsCoAP.getInstance().start();
        device = new AwssDevice("pkLamp", "lamp1", "127.0.0.1", 5683).online();
    }

    @After
    public void tearDown() {
        LocalDeviceMgr.getInstance().stopDiscovery();
        device.close();
    }

    @Test
    public void findsADeviceOnlineOnTheLocalNetwork() throws Exception {
        Found found = new Found();
        LocalDeviceMgr.getInstance().startDiscovery(app, found);
        await(found.events, 1);

        // The expected token is read from the device object, so it must match whatever token the
        // device announced.
        assertEquals("local pkLamp/lamp1 token=" + device.token, found.events.get(0));
    }

    @Test
    public void reportsTheDevicesWaitingInTheCloud() throws Exception {
        JSONObject enrollee = new JSONObject();
        enrollee.put("enrolleeProductKey", "pkPlug");
        enrollee.put("enrolleeDeviceName", "plug1");
        enrollee.put("regProductKey", "pkLamp");
        enrollee.put("regDeviceName", "lamp1");
        // Backend.shared() keeps its store across tests, so the row is removed at the end of this
        // test.
        Backend.shared().store.insert("awssEnrollees", enrollee);
        Found found = new Found();
        LocalDeviceMgr.getInstance().startDiscovery(app, found);
        // Two events are awaited: the local lamp and the enrollee. The check uses contains because
        // their order is not fixed.
        await(found.events, 2);

        assertTrue(found.events.toString(), found.events.contains("enrollee pkPlug/plug1 via pkLamp/lamp1"));
        assertEquals("pkLamp", EnrolleeDeviceCache.getInstance().findByProductKeyAndDeviceName("pkPlug", "plug1").regProductKey);
        Backend.shared().store.remove("awssEnrollees", "enrolleeDeviceName", "plug1");
    }

    @Test
    public void aSecondStartTakesOverFromTheFirstListener() throws Exception {
        Found first = new Found();
        Found second = new Found();
        LocalDeviceMgr.getInstance().startDiscovery(app, first);
        LocalDeviceMgr.getInstance().startDiscovery(app, second);
        // Only the second listener is awaited; the first must still have no events, because the
        // second start replaced it.
        await(second.events, 1);

        assertEquals(1, second.events.size());
        assertEquals(0, first.events.size());
    }

    @Test
    public void phoneApReportsEachOfTwoDevicesThatNotifyTogether() throws Exception {
        List<String> found = new CopyOnWriteArrayList<>();
        PhoneApAhaNotifyHandler handler = new PhoneApAhaNotifyHandler(d -> found.add(d.deviceName));
        // Both notifications are handled on a thread other than the main thread. After join,
        // idling the main looper delivers the callbacks, which must report both names in sending
        // order.
        Thread coap = new Thread(() -> {
            for (String name : new String[]{"lamp1", "lamp2"}) {
                AlcsCoAPRequest request = new AlcsCoAPRequest(AlcsCoAPConstant.Code.POST, AlcsCoAPConstant.Type.NON);
                request.setPayload("{\"id\":\"1\",\"method\":\"awss.device.info.notify\",\"params\":{\"productKey\":\"pkLamp\",\"deviceName\":\"" + name + "\"}}");
                // The handler is called with null as its first argument and a NON POST request
                // carrying the notify payload.
                handler.onRecRequest(null, request);
            }
        });
        coap.start();
        coap.join();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("lamp1", "lamp2"), found);
    }
}
