/*
 * Receives pushed device-state notifications over MQTT and passes each one to a single listener.
 * init reads the user id, broker and credentials from CommonSdk into static fields, derives the
 * user name and password, and starts MQTTService. create then builds one shared instance, whose
 * background thread connects using those static values, so init must run first. After every
 * successful connect or automatic reconnect, the callback subscribes to the one topic filter, and
 * arriving messages are logged and forwarded to the listener. stop disconnects and closes the
 * client and unregisters it from EventBus.
 */
package com.seltavex.iot.common.socket.mqtt;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.seltavex.iot.common.CommonSdk;
import com.seltavex.iot.common.beaninfo.EventNetWorkStateReceiverToMqttClient;
import com.seltavex.iot.common.service.MQTTService;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * 负责设备状态变更主动通知
 */
public class MqttRecvClient {
    /**
     * Read when the class loads; init reads it again, so a user id saved after class loading is
     * picked up.
     */
    private static String memberId = SharedPreferencesUtils.getInstance().getStringParam("userID");
    private static String goupId = "GID_IOT_APP";
    private static String broker = System.getProperty("iot.mqttBroker", "tcp://203.0.113.10:1883");
    private static String acessKey = "YOUR_ACCESS_KEY";
    private static String secretKey = "YOUR_SECRET_KEY";
    private static String instanceId = "";
    private static String topic = "iothome";
    private static Gson gson;
    private static String consumerClientId = goupId + "@@@" + memberId + CommonSdk.mUuid;
    private MemoryPersistence persistence = new MemoryPersistence();
    private MqttConnectOptions connOpts = new MqttConnectOptions();
    private static String userName = "";
    private static String sign;
    private static boolean isAliMqtt = false;

    private static boolean openLog = true;

    private static MqttRecvClient mqttRecvClient;

    private MqttClient sampleClient;

    private MessageListener messageListener;


    //订阅的topic
    private final String[] topicFilters = new String[]{topic + "/m2m/" + goupId + "@@@" + memberId};
    /**
     * Matched by index with topicFilters. topicFilters holds one filter,
     * "iothome/m2m/GID_IOT_APP@@@" plus the user id as it was when this instance was built. A QoS
     * of 0 means at most once, without acknowledgement.
     */
    private final int[] qos = {0};
    private MqttThread mqttThread;

    /**
     * Runs connect off the caller's thread because MqttClient.connect blocks until the broker
     * answers or fails.
     */
    class MqttThread extends Thread {

        @Override
        public void run() {
            super.run();
            connect();
        }
    }


    public MqttRecvClient(@NonNull MessageListener messageListener) {
        if (mqttThread == null) {
            mqttThread = new MqttThread();
            gson = new Gson();
        }
        this.messageListener = messageListener;
        mqttThread.start();
        EventBus.getDefault().register(this);
    }


    public interface MessageListener {
        void onMessageArrived(String topic, MqttMessage message);
    }

    /**
     * Must run before create, because connect reads broker, consumerClientId, userName and sign as
     * set here.
     */
    public static void init(Context context) {
        memberId = SharedPreferencesUtils.getInstance().getStringParam("userID");
        consumerClientId = goupId + "@@@" + memberId + CommonSdk.mUuid;
        broker = CommonSdk.getMqttsocketHostandport();
        acessKey = CommonSdk.getMQTTACCESSKEY();
        secretKey = CommonSdk.getMQTTSECRETKEY();
        instanceId = CommonSdk.getMQTTINSTANCEID();
        isAliMqtt = CommonSdk.isISMQTT();
        // In this mode the user name is "Signature|" followed by the access key and instance id,
        // and the password is a signature computed from the client id and secret key.
        if (isAliMqtt) {
            userName = "Signature|" + acessKey + "|" + instanceId;
            try {
                sign = MacSignature.macSignature(consumerClientId, secretKey);
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }

        } else {
            // Otherwise the access key and secret key are sent directly as user name and password.
            userName = acessKey;
            sign = secretKey;
        }
        context.startService(new Intent(context, MQTTService.class));
    }

    /**
     * The first call wins; a listener passed on any later call is ignored.
     */
    public static void create(@NonNull MessageListener messageListener) {
        if (mqttRecvClient == null) {
            mqttRecvClient = new MqttRecvClient(messageListener);
        }
    }

    /**
     * Returns null until create has been called.
     */
    public static MqttRecvClient getInstance() {
        return mqttRecvClient;
    }


    public void connect() {
        try {
            // With in-memory persistence, in-flight message state does not survive a process
            // restart.
            sampleClient = new MqttClient(broker, consumerClientId, persistence);
            Log.e("MQTTService", "Connecting to broker: " + broker);
            Log.e("MQTTService", "consumerClientId: " + consumerClientId);

            connOpts.setUserName(userName);
            connOpts.setServerURIs(new String[]{broker});
            connOpts.setPassword(sign.toCharArray());
            // With a clean session the broker drops subscriptions on disconnect, which is why
            // connectComplete subscribes again every time.
            connOpts.setCleanSession(true);
            // Keep-alive of 90 seconds: the broker treats the client as gone if nothing is heard
            // within about one and a half intervals.
            connOpts.setKeepAliveInterval(90);
            //自动重连
            connOpts.setAutomaticReconnect(true);
            sampleClient.setCallback(new MqttCallbackExtended() {
                @Override
                public void connectComplete(boolean reconnect, String serverURI) {
                    Log.e("MQTTService", "connect success");
                    // Called for both the first connect and automatic reconnects (reconnect is
                    // true for the latter).
                    subscribeAllTopics();
                }

                @Override
                public void connectionLost(Throwable cause) {
                    Log.e("MQTTService", "connect lost");
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) throws Exception {
                    Log.e("MQTTService", "messageArrived:" + topic + "------" + new String(message.getPayload()));

                    // Runs on the Paho callback thread, so a slow listener delays delivery of
                    // later messages.
                    messageListener.onMessageArrived(topic, message);
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                    Log.e("MQTTService", "deliveryComplete:" + token.getMessageId());
                }
            });
            sampleClient.connect(connOpts);
        } catch (MqttException e) {
            e.printStackTrace();
            //首次连接失败时自动重连不生效，交给客户端按自动重连的间隔重试
            try {
                sampleClient.reconnect();
            } catch (MqttException e1) {
                e1.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void subscribeAllTopics() {
        // Skips subscribing if the connection dropped again before this callback ran.
        if (sampleClient.isConnected()) {
            try {
                Log.e("MQTTService", "topicFilters==" + JSON.toJSONString(topicFilters));
                sampleClient.subscribe(topicFilters, qos);
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }
    }

    public void stop() {
        try {
            // Disconnect only when connected, then close to release the client's resources.
            if (mqttRecvClient.sampleClient.isConnected()) {
                mqttRecvClient.sampleClient.disconnect();
            }
            mqttRecvClient.sampleClient.close();
            EventBus.getDefault().unregister(this);
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /**
     * Network-state events are delivered on a background thread but currently trigger no action.
     */
    @Subscribe(threadMode = ThreadMode.BackgroundThread)
    public void onEventMainThread(EventNetWorkStateReceiverToMqttClient eventNetWorkStateReceiverToMqttClient) {
    }
}
