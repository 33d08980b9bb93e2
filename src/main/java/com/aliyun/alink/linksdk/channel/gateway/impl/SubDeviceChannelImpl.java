/*
 * Performs sub-device session, data and subscription operations over the shared PersistentNet
 * connection on behalf of a gateway. Each public method first requires a valid gateway config and
 * valid sub-device info and otherwise returns without any callback. It then requires
 * GatewayChannel to report CONNECTED and otherwise fails the listener with code 4101. Login and
 * logout are RPC requests on the gateway's /ext/session topics, upload publishes a raw payload,
 * and subscribe and unsubscribe complete relative topics with the sub-device's /sys/ prefix. Each
 * result comes back through a small wrapper listener that relays to the caller's
 * ISubDeviceActionListener.
 */
package com.aliyun.alink.linksdk.channel.gateway.impl;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.channel.core.base.AError;
import com.aliyun.alink.linksdk.channel.core.persistent.PersistentNet;
import com.aliyun.alink.linksdk.channel.core.persistent.mqtt.request.MqttPublishRequest;
import com.aliyun.alink.linksdk.channel.gateway.api.GatewayChannel;
import com.aliyun.alink.linksdk.channel.gateway.api.GatewayConnectConfig;
import com.aliyun.alink.linksdk.channel.gateway.api.GatewayConnectState;
import com.aliyun.alink.linksdk.channel.gateway.api.subdevice.ISubDeviceActionListener;
import com.aliyun.alink.linksdk.channel.gateway.api.subdevice.ISubDeviceChannel;
import com.aliyun.alink.linksdk.channel.gateway.api.subdevice.ISubDeviceConnectListener;
import com.aliyun.alink.linksdk.channel.gateway.api.subdevice.SubDeviceInfo;
import com.aliyun.alink.linksdk.tools.ALog;

import java.util.Map;

public class SubDeviceChannelImpl implements ISubDeviceChannel {
    /**
     * Supplies the gateway productKey and deviceName used in the session topics; it must pass
     * checkValid() before any operation proceeds.
     */
    private GatewayConnectConfig gatewayConnectConfig;
    private SubDeviceInfo subDeviceInfo;
    /**
     * Provides the sign value, sign method, optional extra sign fields and client id for the login
     * payload; only online() reads it.
     */
    private ISubDeviceConnectListener connectListener;

    public SubDeviceChannelImpl(GatewayConnectConfig gatewayConnectConfig, SubDeviceInfo subDeviceInfo, ISubDeviceConnectListener listener){
        this.gatewayConnectConfig = gatewayConnectConfig;
        this.subDeviceInfo = subDeviceInfo;
        this.connectListener = listener;
    }

    @Override
    public void online(ISubDeviceActionListener listener) {
        // Invalid configuration returns before the listener is touched, so the caller gets no
        // callback in this case.
        if(this.gatewayConnectConfig == null || !this.gatewayConnectConfig.checkValid()){
            return;
        }
        else if(this.subDeviceInfo == null || !this.subDeviceInfo.checkValid()){
            return;
        }

        // The connection state is checked before any request is built, so a disconnected gateway
        // fails fast through the listener.
        GatewayConnectState state = GatewayChannel.getInstance().getGatewayConnectState();
        if(state != GatewayConnectState.CONNECTED){
            AError sdkError = new AError();
            sdkError.setCode(4101);
            if(listener != null){
                listener.onFailed(sdkError);
            }
            return;
        }

        MqttPublishRequest mqttRequest = new MqttPublishRequest();
        mqttRequest.isRPC = true;
        // With gateway productKey "gpk" and deviceName "gdn" this gives
        // "/ext/session/gpk/gdn/combine/login", and the reply topic gets "_reply" appended.
        mqttRequest.topic = "/ext/session/" + this.gatewayConnectConfig.productKey + "/" + this.gatewayConnectConfig.deviceName + "/combine/login";
        mqttRequest.replyTopic = mqttRequest.topic + "_reply";
        // The counter is shared with offline(), so login and logout ids increase together across
        // all sub-device channels.
        mqttRequest.msgId = "" + SequencedPublishRequest.idSequence.incrementAndGet();

        JSONObject jObj = new JSONObject();
        jObj.put("sign", this.connectListener.getSignValue());
        jObj.put("signMethod", this.connectListener.getSignMethod());

        Map<String, Object> extraData = this.connectListener.getSignExtraData();
        if(extraData != null && !extraData.isEmpty()){
            ALog.d("SubDeviceChannelImpl", "topoAdd(), get extra data");
            // Extra fields are merged after sign and signMethod, so they can replace those two.
            // productKey, deviceName and clientId are put afterwards and so always win over
            // same-named extra keys.
            jObj.putAll(extraData);
        }

        jObj.put("productKey", this.subDeviceInfo.productKey);
        jObj.put("deviceName", this.subDeviceInfo.deviceName);
        // With no client id from the listener, deviceName "sdn" and productKey "spk" give
        // "sdn&spk".
        jObj.put("clientId", TextUtils.isEmpty(this.connectListener.getClientId()) ? this.subDeviceInfo.deviceName + "&" + this.subDeviceInfo.productKey : this.connectListener.getClientId());

        JSONObject jObjMsg = new JSONObject();
        jObjMsg.put("id", mqttRequest.msgId);
        jObjMsg.put("params", jObj);
        // The payload holds only id and params, e.g. {"id":"7","params":{...}}, with no method or
        // version field.
        mqttRequest.payloadObj = jObjMsg.toString();

        PersistentNet.getInstance().asyncSend(mqttRequest, new SubDeviceOnlineListener(this, listener));
    }

    @Override
    public void offline(ISubDeviceActionListener listener) {
        if(this.gatewayConnectConfig == null || !this.gatewayConnectConfig.checkValid()){
            return;
        }
        else if(this.subDeviceInfo == null || !this.subDeviceInfo.checkValid()){
            return;
        }

        GatewayConnectState state = GatewayChannel.getInstance().getGatewayConnectState();
        if(state != GatewayConnectState.CONNECTED){
            AError sdkError = new AError();
            sdkError.setCode(4101);
            if(listener != null){
                listener.onFailed(sdkError);
            }
            return;
        }

        MqttPublishRequest mqttRequest = new MqttPublishRequest();
        mqttRequest.isRPC = true;
        // Logout uses the same topic scheme as login and needs only the sub-device's productKey
        // and deviceName in params.
        mqttRequest.topic = "/ext/session/" + this.gatewayConnectConfig.productKey + "/" + this.gatewayConnectConfig.deviceName + "/combine/logout";
        mqttRequest.replyTopic = mqttRequest.topic + "_reply";
        mqttRequest.msgId = "" + SequencedPublishRequest.idSequence.incrementAndGet();

        JSONObject jObj = new JSONObject();
        jObj.put("productKey", this.subDeviceInfo.productKey);
        jObj.put("deviceName", this.subDeviceInfo.deviceName);

        JSONObject jObjMsg = new JSONObject();
        jObjMsg.put("id", mqttRequest.msgId);
        jObjMsg.put("params", jObj);
        mqttRequest.payloadObj = jObjMsg.toJSONString();

        PersistentNet.getInstance().asyncSend(mqttRequest, new SubDeviceOfflineListener(this, listener));
    }

    @Override
    public void uploadData(String uploadTopic, String payloadJson, ISubDeviceActionListener listener) {
        if(this.gatewayConnectConfig == null || !this.gatewayConnectConfig.checkValid()){
            return;
        }
        else if(this.subDeviceInfo == null || !this.subDeviceInfo.checkValid()){
            return;
        }

        GatewayConnectState state = GatewayChannel.getInstance().getGatewayConnectState();
        if(state != GatewayConnectState.CONNECTED){
            AError sdkError = new AError();
            sdkError.setCode(4101);
            if(listener != null){
                listener.onFailed(sdkError);
            }
            return;
        }


        MqttPublishRequest mqttRequest = new MqttPublishRequest();
        // Not an RPC, so no reply topic or msgId is set. The topic is used exactly as given,
        // without the /sys/ completion that subscribe applies.
        mqttRequest.isRPC = false;
        mqttRequest.topic = uploadTopic;
        mqttRequest.payloadObj = payloadJson;

        PersistentNet.getInstance().asyncSend(mqttRequest, new SubDeviceUploadListener(this, listener));
    }

    @Override
    public void subscribe(String topic, ISubDeviceActionListener listener) {
        if(this.gatewayConnectConfig == null || !this.gatewayConnectConfig.checkValid()){
            return;
        }
        else if(this.subDeviceInfo == null || !this.subDeviceInfo.checkValid()){
            return;
        }

        // An empty topic returns silently, after the validity checks but before the connection
        // check, so no callback fires.
        if(TextUtils.isEmpty(topic)){
            return;
        }

        GatewayConnectState state = GatewayChannel.getInstance().getGatewayConnectState();
        if(state != GatewayConnectState.CONNECTED){
            AError sdkError = new AError();
            sdkError.setCode(4101);
            if(listener != null){
                listener.onFailed(sdkError);
            }
            return;
        }

        // Topics starting with /sys/ or /ota/ pass through unchanged. Others get the sub-device's
        // own prefix, not the gateway's: "thing/service" becomes "/sys/spk/sdn/thing/service".
        if(!topic.startsWith("/sys/") && !topic.startsWith("/ota/")){
            if(this.subDeviceInfo != null && this.subDeviceInfo.checkValid()){
                String curTopic = "/sys/" + this.subDeviceInfo.productKey + "/" + this.subDeviceInfo.deviceName + "/" + topic;
                topic = curTopic.replace("//", "/");
            }
        }

        PersistentNet.getInstance().subscribe(topic, new SubDeviceSubscribeListener(this, listener));
    }

    @Override
    public void unSubscribe(String topic, ISubDeviceActionListener listener) {
        if(this.gatewayConnectConfig == null || !this.gatewayConnectConfig.checkValid()){
            return;
        }
        else if(this.subDeviceInfo == null || !this.subDeviceInfo.checkValid()){
            return;
        }

        if(TextUtils.isEmpty(topic)){
            return;
        }

        GatewayConnectState state = GatewayChannel.getInstance().getGatewayConnectState();
        if(state != GatewayConnectState.CONNECTED){
            AError sdkError = new AError();
            sdkError.setCode(4101);
            if(listener != null){
                listener.onFailed(sdkError);
            }
            return;
        }

        // Uses the same completion rule as subscribe, so unsubscribing a relative topic targets
        // the same full topic that was subscribed.
        if(!topic.startsWith("/sys/") && !topic.startsWith("/ota/")){
            if(this.subDeviceInfo != null && this.subDeviceInfo.checkValid()){
                String curTopic = "/sys/" + this.subDeviceInfo.productKey + "/" + this.subDeviceInfo.deviceName + "/" + topic;
                topic = curTopic.replace("//", "/");
            }
        }

        PersistentNet.getInstance().unSubscribe(topic, new SubDeviceUnSubscribeListener(this, listener));
    }
}
