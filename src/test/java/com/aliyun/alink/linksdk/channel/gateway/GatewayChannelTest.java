/*
 * Exercises the process-wide GatewayChannel against an MQTT broker started inside the test. The
 * gateway connects, a sub-device is added and brought online, and its upload must reach the
 * GatewayCloud built on the same broker. Every listener appends to one shared events list, and
 * next(index) polls the main looper until that slot is filled, so the assertions check callbacks
 * in the order they arrived. The broker address reaches the channel through the iot.mqtt.broker
 * system property, which is set before startConnect.
 */
package com.aliyun.alink.linksdk.channel.gateway;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.aliyun.alink.linksdk.channel.core.base.AError;
import com.aliyun.alink.linksdk.channel.gateway.api.GatewayChannel;
import com.aliyun.alink.linksdk.channel.gateway.api.GatewayConnectConfig;
import com.aliyun.alink.linksdk.channel.gateway.api.GatewayConnectState;
import com.aliyun.alink.linksdk.channel.gateway.api.IGatewayConnectListener;
import com.aliyun.alink.linksdk.channel.gateway.api.subdevice.ISubDeviceActionListener;
import com.aliyun.alink.linksdk.channel.gateway.api.subdevice.ISubDeviceChannel;
import com.aliyun.alink.linksdk.channel.gateway.api.subdevice.ISubDeviceConnectListener;
import com.aliyun.alink.linksdk.channel.gateway.api.subdevice.SubDeviceInfo;
import com.aliyun.standin.GatewayCloud;
import com.zy.standin.MqttBroker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GatewayChannelTest {
    /**
     * Holds connect states, sub-device channels and action results in arrival order. It is
     * copy-on-write because callbacks may append from threads other than the test thread.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();

    private final IGatewayConnectListener stateListener = new IGatewayConnectListener() {
        @Override
        public void onConnectStateChange(GatewayConnectState state) {
            events.add(state);
        }
    };

    /**
     * Gives fixed signing answers and leaves the client id and extra sign data null.
     */
    private final ISubDeviceConnectListener subDevice = new ISubDeviceConnectListener() {
        public String getSignMethod() {
            return "hmacsha1";
        }

        public String getSignValue() {
            return "sign";
        }

        public String getClientId() {
            return null;
        }

        public Map<String, Object> getSignExtraData() {
            return null;
        }

        public void onConnectResult(boolean succeeded, ISubDeviceChannel channel, AError error) {
            // On success the channel object itself is stored, and the test casts it back; on
            // failure a string with the error code is stored.
            events.add(succeeded ? channel : "connect failed " + error.getCode());
        }
    };

    private final ISubDeviceActionListener action = new ISubDeviceActionListener() {
        public void onSuccess() {
            events.add("ok");
        }

        public void onFailed(AError error) {
            events.add("failed " + error.getCode());
        }
    };

    /**
     * Waits for the event at position index for up to 250 rounds of 10 ms looper time plus 20 ms
     * sleep. It returns null on timeout, so the caller's assertEquals reports the miss.
     */
    private Object next(int index) throws InterruptedException {
        for (int i = 0; i < 250 && events.size() <= index; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(20);
        }
        return events.size() > index ? events.get(index) : null;
    }

    @Test
    public void aSubDeviceGoesOnlineAndPublishesThroughTheGateway() throws Exception {
        MqttBroker broker = new MqttBroker().start();
        System.setProperty("iot.mqtt.broker", broker.url());
        GatewayCloud cloud = new GatewayCloud(broker.url());
        try {
            GatewayChannel.getInstance().startConnect(new GatewayConnectConfig("gwPk", "gw1", "secret"), stateListener);
            // The expected order is: index 0 the connect state, 1 the sub-device channel, 2 the
            // online result, 3 the upload result.
            assertEquals(GatewayConnectState.CONNECTED, next(0));

            GatewayChannel.getInstance().addSubDevice(new SubDeviceInfo("subPk", "sub1"), subDevice);
            ISubDeviceChannel channel = (ISubDeviceChannel) next(1);
            channel.online(action);
            assertEquals("ok", next(2));
            channel.uploadData("/sys/subPk/sub1/thing/event/property/post", "{\"params\":{\"on\":1}}", action);
            assertEquals("ok", next(3));

            // The cloud receives on its own connection, so this waits up to 100 × 20 ms = 2 s for
            // the first publish to arrive.
            for (int i = 0; i < 100 && cloud.published.isEmpty(); i++) {
                Thread.sleep(20);
            }
            assertEquals("/sys/subPk/sub1/thing/event/property/post", cloud.published.get(0)[0]);
        } finally {
            // Runs in finally so a failed assertion still closes the cloud client and stops the
            // broker.
            cloud.close();
            broker.stop();
        }
    }

    @Test
    public void aSubDeviceCannotBeAddedWhileTheGatewayIsNotConnected() throws Exception {
        // Nothing answers MQTT on loopback port 1, so the connect attempt ends in CONNECTFAIL.
        System.setProperty("iot.mqtt.broker", "tcp://127.0.0.1:1");
        GatewayChannel.getInstance().startConnect(new GatewayConnectConfig("gwPk", "gw2", "secret"), stateListener);
        assertEquals(GatewayConnectState.CONNECTFAIL, next(0));

        GatewayChannel.getInstance().addSubDevice(new SubDeviceInfo("subPk", "sub2"), subDevice);
        // While disconnected, addSubDevice reports through onConnectResult with code 4101 rather
        // than throwing.
        assertEquals("connect failed 4101", next(1));
    }
}
