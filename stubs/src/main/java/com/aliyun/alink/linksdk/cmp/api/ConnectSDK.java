// Stand-in for the cloud IoT platform SDK's connection manager
// (com.aliyun.alink.linksdk.cmp.api.ConnectSDK), which can't be had; written from its callers in
// this project. Its one connection is the persistent MQTT connection of PersistentNet.
package com.aliyun.alink.linksdk.cmp.api;

import com.aliyun.alink.linksdk.channel.core.base.IOnCallListener;
import com.aliyun.alink.linksdk.channel.core.persistent.PersistentNet;
import com.aliyun.alink.linksdk.cmp.connect.channel.MqttPublishRequest;
import com.aliyun.alink.linksdk.cmp.connect.channel.PersistentConnectInfo;
import com.aliyun.alink.linksdk.cmp.core.base.AConnectInfo;
import com.aliyun.alink.linksdk.cmp.core.base.ARequest;
import com.aliyun.alink.linksdk.cmp.core.base.AResponse;
import com.aliyun.alink.linksdk.cmp.core.base.ConnectState;
import com.aliyun.alink.linksdk.cmp.core.listener.IConnectSendListener;
import com.aliyun.alink.linksdk.tools.AError;

public class ConnectSDK {
    private static final String PERSISTENT_CONNECT_ID = "LINK_PERSISTENT";
    private static final ConnectSDK INSTANCE = new ConnectSDK();

    public static ConnectSDK getInstance() {
        return INSTANCE;
    }

    public String getPersistentConnectId() {
        return PERSISTENT_CONNECT_ID;
    }

    public ConnectState getConnectState(String connectId) {
        if (!PERSISTENT_CONNECT_ID.equals(connectId)) {
            return ConnectState.DISCONNECTED;
        }
        return ConnectState.valueOf(PersistentNet.getInstance().getConnectState().name());
    }

    /**
     * The device the persistent connection signed in as; null before it was started.
     */
    public AConnectInfo getConnectInfo(String connectId) {
        PersistentNet net = PersistentNet.getInstance();
        if (!PERSISTENT_CONNECT_ID.equals(connectId) || net.getProductKey() == null) {
            return null;
        }
        PersistentConnectInfo info = new PersistentConnectInfo();
        info.productKey = net.getProductKey();
        info.deviceName = net.getDeviceName();
        return info;
    }

    /**
     * Publishes an MqttPublishRequest over the persistent connection.
     */
    public void send(final ARequest request, final IConnectSendListener listener) {
        if (!(request instanceof MqttPublishRequest)) {
            AError error = new AError();
            error.setMsg("unsupported request " + request);
            if (listener != null) {
                listener.onFailure(request, error);
            }
            return;
        }
        MqttPublishRequest publish = (MqttPublishRequest) request;
        com.aliyun.alink.linksdk.channel.core.persistent.mqtt.request.MqttPublishRequest channelRequest =
                new com.aliyun.alink.linksdk.channel.core.persistent.mqtt.request.MqttPublishRequest();
        channelRequest.topic = publish.topic;
        channelRequest.replyTopic = publish.replyTopic;
        channelRequest.isRPC = publish.isRPC;
        channelRequest.payloadObj = publish.payloadObj;
        channelRequest.msgId = idOf(publish.payloadObj);
        PersistentNet.getInstance().asyncSend(channelRequest, new IOnCallListener() {
            @Override
            public void onSuccess(com.aliyun.alink.linksdk.channel.core.base.ARequest aRequest,
                                  com.aliyun.alink.linksdk.channel.core.base.AResponse aResponse) {
                if (listener != null) {
                    AResponse response = new AResponse();
                    response.data = aResponse == null ? null : aResponse.data;
                    listener.onResponse(request, response);
                }
            }

            @Override
            public void onFailed(com.aliyun.alink.linksdk.channel.core.base.ARequest aRequest,
                                 com.aliyun.alink.linksdk.channel.core.base.AError aError) {
                if (listener != null) {
                    AError error = new AError();
                    error.setCode(aError.getCode());
                    error.setMsg(aError.getMsg());
                    listener.onFailure(request, error);
                }
            }

            @Override
            public boolean needUISafety() {
                return false;
            }
        });
    }

    /**
     * The "id" of a JSON payload, which an RPC reply carries back.
     */
    private static String idOf(Object payload) {
        try {
            return com.alibaba.fastjson.JSON.parseObject(String.valueOf(payload)).getString("id");
        } catch (RuntimeException e) {
            return null;
        }
    }
}
