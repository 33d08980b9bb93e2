package com.seltavex.iot.common.beaninfo;

/**
 * 网络监听
 */
public class EventNetWorkStateReceiverToMqttClient {
}
