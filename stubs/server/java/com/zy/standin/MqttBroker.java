package com.zy.standin;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttFixedHeader;
import io.netty.handler.codec.mqtt.MqttMessageType;
import io.netty.handler.codec.mqtt.MqttPublishMessage;
import io.netty.handler.codec.mqtt.MqttPublishVariableHeader;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Stand-in for the MQTT broker the app's MqttRecvClient subscribes to: a Moquette broker on
 * 127.0.0.1 on a free port, in memory, any client name and password accepted. publish() sends a
 * notice as the cloud would. Give url() to the app as -Diot.mqttBroker=...
 */
public class MqttBroker {
    private final Server server = new Server();
    private int port;

    /** Binds the port of the system property iot.mqttBroker when it names 127.0.0.1, else a free one; sets the property. */
    public MqttBroker start() throws IOException {
        port = Backend.loopbackPort("iot.mqttBroker");
        if (port == 0) {
            try (ServerSocket probe = new ServerSocket(0)) {
                port = probe.getLocalPort();
            }
        }
        Properties props = new Properties();
        props.setProperty("host", "127.0.0.1");
        props.setProperty("port", String.valueOf(port));
        props.setProperty("websocket_port", "disabled");
        props.setProperty("allow_anonymous", "true");
        props.setProperty("persistence_enabled", "false");
        server.startServer(new MemoryConfig(props));
        System.setProperty("iot.mqttBroker", url());
        return this;
    }

    /** tcp://127.0.0.1:port */
    public String url() {
        return "tcp://127.0.0.1:" + port;
    }

    public void publish(String topic, String payload) {
        MqttPublishMessage message = new MqttPublishMessage(
                new MqttFixedHeader(MqttMessageType.PUBLISH, false, MqttQoS.AT_MOST_ONCE, false, 0),
                new MqttPublishVariableHeader(topic, 0),
                Unpooled.copiedBuffer(payload, StandardCharsets.UTF_8));
        server.internalPublish(message, "standin-cloud");
    }

    public void stop() {
        server.stopServer();
    }

    public static void main(String[] args) throws Exception {
        System.out.println("MQTT broker stand-in: " + new MqttBroker().start().url());
        Thread.currentThread().join();
    }
}
