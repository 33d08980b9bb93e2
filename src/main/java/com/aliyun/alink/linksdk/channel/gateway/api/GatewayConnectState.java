/*
 * States of the gateway connection, as delivered to IGatewayConnectListener.
 */
package com.aliyun.alink.linksdk.channel.gateway.api;

public enum GatewayConnectState {
    CONNECTING,
    CONNECTED,
    CONNECTFAIL,
    DISCONNECTED
}
