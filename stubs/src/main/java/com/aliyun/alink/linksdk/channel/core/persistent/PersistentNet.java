// Replacement for the cloud IoT platform SDK's persistent (MQTT) connection
// (com.aliyun.alink.linksdk.channel.core.persistent.PersistentNet), which can't be had; written
// from its callers in this project (gateway channel, log upload). It runs on the served Paho client;
// the broker is the system property "iot.mqtt.broker" (e.g. tcp://127.0.0.1:1883).
package com.aliyun.alink.linksdk.channel.core.persistent;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.channel.core.base.AError;
import com.aliyun.alink.linksdk.channel.core.base.AResponse;
import com.aliyun.alink.linksdk.channel.core.base.IOnCallListener;
import com.aliyun.alink.linksdk.channel.core.persistent.event.IConnectionStateListener;
import com.aliyun.alink.linksdk.channel.core.persistent.mqtt.request.MqttPublishRequest;
import com.aliyun.alink.linksdk.tools.ALog;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class PersistentNet {
    private static final String TAG = "PersistentNet";
    public static final String BROKER_PROPERTY = "iot.mqtt.broker";

    public static final int ERROR_NOT_CONNECTED = 4201;
    public static final int ERROR_SEND_FAILED = 4202;
    public static final int ERROR_REPLY_TIMEOUT = 4203;
    public static final int ERROR_SUBSCRIBE_FAILED = 4204;
    private static final long RPC_TIMEOUT_MS = 10000;
    private static final int QOS = 1;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private static final PersistentNet INSTANCE = new PersistentNet();

    private MqttAsyncClient client;
    private volatile PersistentConnectState state = PersistentConnectState.DISCONNECTED;
    private String productKey;
    private String deviceName;
    private IConnectionStateListener stateListener;
    private final Set<String> replyTopics = ConcurrentHashMap.newKeySet();
    private final Map<String, Rpc> rpcs = new ConcurrentHashMap<String, Rpc>();
    private final List<IOnPushListener> pushListeners = new CopyOnWriteArrayList<IOnPushListener>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "persistent-net-timer");
        t.setDaemon(true);
        return t;
    });

    private static class Rpc {
        final MqttPublishRequest request;
        final IOnCallListener listener;

        Rpc(MqttPublishRequest request, IOnCallListener listener) {
            this.request = request;
            this.listener = listener;
        }
    }

    public static PersistentNet getInstance() {
        return INSTANCE;
    }

    /**
     * Connects as the device productKey/deviceName (client id and user name
     * "deviceName&productKey", password deviceSecret); the listener hears of each state change.
     */
    public synchronized void connect(String productKey, String deviceName, String deviceSecret, IConnectionStateListener listener) {
        disconnect();
        this.productKey = productKey;
        this.deviceName = deviceName;
        this.stateListener = listener;
        String broker = System.getProperty(BROKER_PROPERTY);
        if (broker == null || broker.isEmpty()) {
            connectFailed("no broker address: system property " + BROKER_PROPERTY + " is not set");
            return;
        }
        // The client id and user name are both "deviceName&productKey", and deviceSecret goes out
        // as the plain password. The platform's published MQTT sign-in works differently: it
        // appends securemode and signmethod settings to the client id, and the password is an HMAC
        // signature computed with the device secret.
        String clientId = deviceName + "&" + productKey;
        try {
            final MqttAsyncClient c = new MqttAsyncClient(broker, clientId, new MemoryPersistence());
            c.setCallback(new Callback(c));
            MqttConnectOptions options = new MqttConnectOptions();
            options.setCleanSession(true);
            options.setUserName(clientId);
            if (deviceSecret != null) {
                options.setPassword(deviceSecret.toCharArray());
            }
            client = c;
            state = PersistentConnectState.CONNECTING;
            c.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken token) {
                }

                @Override
                public void onFailure(IMqttToken token, Throwable e) {
                    if (client == c) {
                        connectFailed(String.valueOf(e));
                    }
                }
            });
        } catch (MqttException e) {
            connectFailed(String.valueOf(e));
        }
    }

    private void connectFailed(String msg) {
        ALog.w(TAG, "connect failed: " + msg);
        state = PersistentConnectState.CONNECTFAIL;
        if (stateListener != null) {
            stateListener.onConnectFail(msg);
        }
    }

    public synchronized void disconnect() {
        MqttAsyncClient c = client;
        client = null;
        replyTopics.clear();
        if (c != null) {
            try {
                c.disconnectForcibly(0, 1000);
                c.close();
            } catch (MqttException e) {
                ALog.w(TAG, "disconnect e=" + e);
            }
        }
        state = PersistentConnectState.DISCONNECTED;
    }

    public PersistentConnectState getConnectState() {
        return state;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void registerOnPushListener(IOnPushListener listener) {
        if (listener != null && !pushListeners.contains(listener)) {
            pushListeners.add(listener);
        }
    }

    public void unRegisterOnPushListener(IOnPushListener listener) {
        pushListeners.remove(listener);
    }

    /**
     * Publishes the payload on the topic. A plain request succeeds once the broker took it; an RPC
     * request once its reply arrives (AResponse.data is the reply text), and fails after 10 s
     * without one.
     */
    public void asyncSend(final MqttPublishRequest request, final IOnCallListener listener) {
        final MqttAsyncClient c = client;
        if (c == null || !c.isConnected() || request == null) {
            fail(listener, request, ERROR_NOT_CONNECTED, "not connected");
            return;
        }
        final String payload = request.payloadObj instanceof String ? (String) request.payloadObj
                : JSON.toJSONString(request.payloadObj);
        if (!request.isRPC || request.replyTopic == null || request.replyTopic.isEmpty()) {
            publish(c, request, payload, new Runnable() {
                @Override
                public void run() {
                    deliver(listener, () -> listener.onSuccess(request, new AResponse()));
                }
            }, listener);
            return;
        }
        final String key = request.replyTopic + "#" + request.msgId;
        rpcs.put(key, new Rpc(request, listener));
        timer.schedule(() -> {
            if (rpcs.remove(key) != null) {
                fail(listener, request, ERROR_REPLY_TIMEOUT, "no reply on " + request.replyTopic);
            }
        }, RPC_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        final Runnable send = () -> publish(c, request, payload, null, listener);
        if (replyTopics.contains(request.replyTopic)) {
            send.run();
            return;
        }
        try {
            c.subscribe(request.replyTopic, QOS, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken token) {
                    replyTopics.add(request.replyTopic);
                    send.run();
                }

                @Override
                public void onFailure(IMqttToken token, Throwable e) {
                    if (rpcs.remove(key) != null) {
                        fail(listener, request, ERROR_SUBSCRIBE_FAILED, "subscribe " + request.replyTopic + " failed: " + e);
                    }
                }
            });
        } catch (MqttException e) {
            rpcs.remove(key);
            fail(listener, request, ERROR_SUBSCRIBE_FAILED, String.valueOf(e));
        }
    }

    private void publish(MqttAsyncClient c, final MqttPublishRequest request, String payload, final Runnable onSent,
                         final IOnCallListener listener) {
        try {
            c.publish(request.topic, payload == null ? new byte[0] : payload.getBytes(UTF8), QOS, false, null,
                    new IMqttActionListener() {
                        @Override
                        public void onSuccess(IMqttToken token) {
                            if (onSent != null) {
                                onSent.run();
                            }
                        }

                        @Override
                        public void onFailure(IMqttToken token, Throwable e) {
                            failSend(request, listener, String.valueOf(e));
                        }
                    });
        } catch (MqttException | RuntimeException e) {
            failSend(request, listener, String.valueOf(e));
        }
    }

    private void failSend(MqttPublishRequest request, IOnCallListener listener, String msg) {
        if (request.isRPC) {
            rpcs.remove(request.replyTopic + "#" + request.msgId);
        }
        fail(listener, request, ERROR_SEND_FAILED, "publish failed: " + msg);
    }

    public void subscribe(String topic, IOnSubscribeListener listener) {
        changeSubscription(true, topic, listener);
    }

    public void unSubscribe(String topic, IOnSubscribeListener listener) {
        changeSubscription(false, topic, listener);
    }

    private void changeSubscription(final boolean subscribe, final String topic, final IOnSubscribeListener listener) {
        MqttAsyncClient c = client;
        if (c == null || !c.isConnected()) {
            subscribeResult(listener, topic, error(ERROR_NOT_CONNECTED, "not connected"));
            return;
        }
        IMqttActionListener result = new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken token) {
                subscribeResult(listener, topic, null);
            }

            @Override
            public void onFailure(IMqttToken token, Throwable e) {
                subscribeResult(listener, topic, error(ERROR_SUBSCRIBE_FAILED, String.valueOf(e)));
            }
        };
        try {
            if (subscribe) {
                c.subscribe(topic, QOS, null, result);
            } else {
                c.unsubscribe(topic, null, result);
            }
        } catch (MqttException | RuntimeException e) {
            subscribeResult(listener, topic, error(ERROR_SUBSCRIBE_FAILED, String.valueOf(e)));
        }
    }

    private void subscribeResult(final IOnSubscribeListener listener, final String topic, final AError error) {
        if (listener == null) {
            return;
        }
        Runnable call = () -> {
            if (error == null) {
                listener.onSuccess(topic);
            } else {
                listener.onFailed(topic, error);
            }
        };
        if (listener.needUISafety()) {
            post(call);
        } else {
            call.run();
        }
    }

    private void onMessage(String topic, String payload) {
        if (replyTopics.contains(topic)) {
            Rpc rpc = null;
            try {
                JSONObject reply = JSON.parseObject(payload);
                rpc = reply == null ? null : rpcs.remove(topic + "#" + reply.getString("id"));
            } catch (RuntimeException e) {
                ALog.w(TAG, "reply on " + topic + " is no JSON: " + e);
            }
            if (rpc != null) {
                final Rpc done = rpc;
                final AResponse response = new AResponse();
                response.data = payload;
                deliver(done.listener, () -> done.listener.onSuccess(done.request, response));
                return;
            }
        }
        for (IOnPushListener listener : pushListeners) {
            if (listener.shouldHandle(topic)) {
                listener.onCommand(topic, payload);
            }
        }
    }

    private static AError error(int code, String msg) {
        AError error = new AError();
        error.setCode(code);
        error.setMsg(msg);
        return error;
    }

    private void fail(final IOnCallListener listener, final MqttPublishRequest request, int code, String msg) {
        ALog.w(TAG, "send failed: " + msg + ", request=" + request);
        final AError error = error(code, msg);
        deliver(listener, () -> listener.onFailed(request, error));
    }

    private void deliver(IOnCallListener listener, Runnable call) {
        if (listener == null) {
            return;
        }
        if (listener.needUISafety()) {
            post(call);
        } else {
            call.run();
        }
    }

    private void post(Runnable call) {
        new Handler(Looper.getMainLooper()).post(call);
    }

    private class Callback implements MqttCallbackExtended {
        private final MqttAsyncClient owner;

        Callback(MqttAsyncClient owner) {
            this.owner = owner;
        }

        @Override
        public void connectComplete(boolean reconnect, String serverURI) {
            if (client != owner) {
                return;
            }
            ALog.i(TAG, "connected to " + serverURI);
            state = PersistentConnectState.CONNECTED;
            if (stateListener != null) {
                stateListener.onConnected();
            }
        }

        @Override
        public void connectionLost(Throwable cause) {
            if (client != owner) {
                return;
            }
            ALog.w(TAG, "connection lost: " + cause);
            replyTopics.clear();
            state = PersistentConnectState.DISCONNECTED;
            if (stateListener != null) {
                stateListener.onDisconnect();
            }
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) {
            onMessage(topic, new String(message.getPayload(), UTF8));
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
        }
    }
}
