// Stand-in for the cloud IoT platform SDK's connection-manager MQTT publish request
// (com.aliyun.alink.linksdk.cmp.connect.channel.MqttPublishRequest), which can't be had; written
// from its callers in this project. An RPC request waits for the reply on replyTopic that carries
// the "id" of its JSON payload.
package com.aliyun.alink.linksdk.cmp.connect.channel;

import com.aliyun.alink.linksdk.cmp.core.base.ARequest;

public class MqttPublishRequest extends ARequest {
    public String topic;
    public String replyTopic;
    public boolean isRPC = false;
    public Object payloadObj;

    @Override
    public String toString() {
        return "MqttPublishRequest{topic=" + topic + ", isRPC=" + isRPC + ", payload=" + payloadObj + "}";
    }
}
