/*
 * Builds a gateway RPC publish request entirely in its constructor. The constructor completes the
 * topic, derives the reply topic and takes a numeric id from a class-wide counter. It then writes
 * id, version, params and method into a JSON payload string, so topic, replyTopic, msgId and
 * payloadObj are all set before the request is sent.
 */
package com.aliyun.alink.linksdk.channel.gateway.impl;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.channel.core.persistent.mqtt.request.MqttPublishRequest;
import com.aliyun.alink.linksdk.channel.gateway.api.GatewayConnectConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 网关RPC消息
 */
public class GatewayPublishRequest extends MqttPublishRequest{
    /**
     * Shared by every instance and incremented atomically, so ids are unique within this class; it
     * counts separately from SequencedPublishRequest.idSequence.
     */
    private static AtomicLong idSequence = new AtomicLong();
    private String id;
    private String version = "1.0";

    private String method;
    private Object params;


    public GatewayPublishRequest(boolean isRPC, GatewayConnectConfig gatewayConnectConfig, String topic, String method, Map<String, Object> mapParam, Object paramList){
        super();

        // topic规则补全
        if(TextUtils.isEmpty(topic) || topic.startsWith("/sys/") || topic.startsWith("/ota/") || gatewayConnectConfig == null){
            this.topic = topic;
        }
        else{
            // A relative topic gets the gateway's prefix: productKey "pk", deviceName "dn" and
            // topic "/thing/event" give "/sys/pk/dn//thing/event", which the next line collapses
            // to "/sys/pk/dn/thing/event".
            this.topic = "/sys/" + gatewayConnectConfig.productKey + "/" + gatewayConnectConfig.deviceName + "/" + topic;
            this.topic = this.topic.replace("//", "/");
        }

        this.method = method;
        this.isRPC = isRPC;
        // The reply topic is derived after completion, e.g. "/sys/pk/dn/thing/event_reply".
        this.replyTopic = this.topic + "_reply";

        if(paramList == null){
            // The params field falls back to the map parameters, or to an empty map when none
            // are given.
            this.params = mapParam == null ? new HashMap<String, Object>() : mapParam;
        }
        else{
            // A non-null paramList, such as a list, takes precedence and mapParam is ignored.
            this.params = paramList;
        }

        // The first request gets id "1", and msgId reuses the same string that goes into the
        // payload.
        this.id = "" + idSequence.incrementAndGet();
        this.msgId = this.id;

        JSONObject jObj = new JSONObject();
        jObj.put("id", this.id);
        jObj.put("version", version);
        jObj.put("params", this.params);
        jObj.put("method", method);
        this.payloadObj = jObj.toJSONString();
    }
}
