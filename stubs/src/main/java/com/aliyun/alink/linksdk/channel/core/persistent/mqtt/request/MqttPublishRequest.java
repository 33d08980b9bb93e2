// Stand-in for the cloud IoT platform SDK's MQTT publish request
// (com.aliyun.alink.linksdk.channel.core.persistent.mqtt.request.MqttPublishRequest), which can't be
// had; written from its callers in this project. An RPC request waits for the message on replyTopic
// whose "id" is msgId.
package com.aliyun.alink.linksdk.channel.core.persistent.mqtt.request;

import com.aliyun.alink.linksdk.channel.core.base.ARequest;

public class MqttPublishRequest extends ARequest {
    public String topic;
    public String replyTopic;
    public boolean isRPC = false;
    public String msgId;
    public Object payloadObj;

    @Override
    public String toString() {
        return "MqttPublishRequest{topic=" + topic + ", isRPC=" + isRPC + ", msgId=" + msgId + ", payload=" + payloadObj + "}";
    }
}
