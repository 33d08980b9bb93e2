package com.aliyun.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the IoT cloud on the MQTT side of the gateway channel
 * (com.aliyun.alink.linksdk.channel.gateway): a client of the broker stand-in that answers a
 * gateway's thing.topo.add and its sub-devices' combine/login and logout with code 200 (the
 * sub-devices added to a gateway may log in, others get 404), and keeps every other message as
 * what the devices published.
 */
public class GatewayCloud implements Closeable {
    private final MqttAsyncClient client;
    private final Set<String> added = ConcurrentHashMap.newKeySet();
    /** Topic and payload of each message a device published, oldest first. */
    public final List<String[]> published = new CopyOnWriteArrayList<>();

    public GatewayCloud(String brokerUrl) throws Exception {
        client = new MqttAsyncClient(brokerUrl, "standin-iot-cloud", new MemoryPersistence());
        client.setCallback(new MqttCallback() {
            @Override
            public void connectionLost(Throwable cause) {
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                onMessage(topic, new String(message.getPayload(), StandardCharsets.UTF_8));
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
        client.connect().waitForCompletion(5000);
        client.subscribe(new String[]{"/sys/#", "/ext/session/#"}, new int[]{1, 1}).waitForCompletion(5000);
    }

    private void onMessage(String topic, String payload) {
        if (topic.endsWith("_reply")) {
            return;
        }
        JSONObject request = JSON.parseObject(payload);
        int code;
        if (topic.endsWith("/thing/topo/add")) {
            // Only the first entry of params is recorded, so when one thing.topo.add names several
            // sub-devices, only that first one may log in and the others get 404.
            JSONObject device = request.getJSONArray("params").getJSONObject(0);
            added.add(device.getString("productKey") + "/" + device.getString("deviceName"));
            code = 200;
        } else if (topic.endsWith("/combine/login") || topic.endsWith("/combine/logout")) {
            JSONObject device = request.getJSONObject("params");
            code = added.contains(device.getString("productKey") + "/" + device.getString("deviceName")) ? 200 : 404;
        } else {
            published.add(new String[]{topic, payload});
            return;
        }
        JSONObject reply = new JSONObject();
        reply.put("id", request.getString("id"));
        reply.put("code", code);
        reply.put("data", new JSONObject());
        try {
            client.publish(topic + "_reply", reply.toJSONString().getBytes(StandardCharsets.UTF_8), 1, false);
        } catch (Exception e) {
            // the broker went away
        }
    }

    @Override
    public void close() {
        try {
            client.disconnectForcibly(0, 1000);
            client.close();
        } catch (Exception e) {
            // already gone
        }
    }
}
