package com.seltavex.iot.common;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.seltavex.iot.common.service.NettyService;
import com.seltavex.iot.common.socket.mqtt.MqttRecvClient;

import java.util.UUID;

/**
 * Settings and start-up of the common layer: the app calls init once from its Application, and
 * initSocket once a user is logged in, which opens the live-update channel chosen by isNetty().
 * The addresses are read from system properties (iot.mqttBroker, iot.socketHost, iot.socketPort,
 * and iot.isNetty for the channel) with the values below as defaults.
 */
public class CommonSdk {
    public static String app_key = "YOUR_APP_KEY";
    public static String app_secret = "YOUR_APP_SECRET";
    /**
     * Read once when the class loads, so setting the property later changes nothing. A missing or
     * non-numeric iot.socketPort gives 9000.
     */
    public static String SOCKET_HOST = System.getProperty("iot.socketHost", "203.0.113.10");
    public static int SOCKET_PORT = Integer.getInteger("iot.socketPort", 9000);
    /**
     * ARouter path opened when the session can no longer be refreshed.
     */
    public static String RefreshTokenErrorActivityPath = "/accountSh/ZyLoginActivity";
    /**
     * Tells this installation's MQTT client id apart from other phones of the same member.
     */
    public static String mUuid = UUID.randomUUID().toString().replace("-", "");

    private static String MQTTACCESSKEY = "YOUR_ACCESS_KEY";
    private static String MQTTSECRETKEY = "YOUR_SECRET_KEY";
    private static String MQTTINSTANCEID = "";
    /**
     * true: the broker wants the Alibaba Cloud signature login; false: plain user name and password.
     */
    private static boolean ISMQTT = false;
    /**
     * 0: the Netty socket client, 1: MQTT.
     */
    private static int isNetty = Integer.getInteger("iot.isNetty", 1);
    /**
     * true: production static host, false: test static host.
     */
    private static boolean isOut = true;

    private static Application application;

    public static void init(Application app) {
        // This only stores the app; getApplication returns null until it has run.
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    /**
     * Opens the live-update channel: NettyService for 0, MqttRecvClient (which starts MQTTService)
     * for 1.
     */
    public static void initSocket(Context context) {
        // Any value other than 0 or 1 opens no channel.
        if (isNetty() == 0) {
            context.startService(new Intent(context, NettyService.class));
        } else if (isNetty() == 1) {
            MqttRecvClient.init(context);
        }
    }

    public static String getMqttsocketHostandport() {
        // Read on every call, unlike SOCKET_HOST, so a later property value takes effect.
        return System.getProperty("iot.mqttBroker", "tcp://203.0.113.10:1883");
    }

    public static String getMQTTACCESSKEY() {
        return MQTTACCESSKEY;
    }

    public static String getMQTTSECRETKEY() {
        return MQTTSECRETKEY;
    }

    public static String getMQTTINSTANCEID() {
        return MQTTINSTANCEID;
    }

    public static boolean isISMQTT() {
        return ISMQTT;
    }

    public static int isNetty() {
        return isNetty;
    }

    public static boolean isIsOut() {
        return isOut;
    }
}
