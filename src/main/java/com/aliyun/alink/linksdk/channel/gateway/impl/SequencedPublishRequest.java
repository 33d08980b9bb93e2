/*
 * Holds the id counter shared by sub-device login and logout requests.
 */
package com.aliyun.alink.linksdk.channel.gateway.impl;

import com.aliyun.alink.linksdk.channel.core.persistent.mqtt.request.MqttPublishRequest;

import java.util.concurrent.atomic.AtomicLong;

public class SequencedPublishRequest extends MqttPublishRequest {
    public static AtomicLong idSequence = new AtomicLong();
}
