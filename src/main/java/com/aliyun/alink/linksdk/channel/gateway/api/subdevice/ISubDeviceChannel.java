/*
 * Operations of one sub-device over the gateway's connection: going online or offline, uploading a
 * JSON payload, and subscribing to or unsubscribing from topics, each reported through
 * ISubDeviceActionListener.
 */
package com.aliyun.alink.linksdk.channel.gateway.api.subdevice;

public interface ISubDeviceChannel {
    void online(ISubDeviceActionListener listener);

    void offline(ISubDeviceActionListener listener);

    void uploadData(String uploadTopic, String payloadJson, ISubDeviceActionListener listener);

    void subscribe(String topic, ISubDeviceActionListener listener);

    void unSubscribe(String topic, ISubDeviceActionListener listener);
}
