/*
 * Receives the gateway connection's state changes as GatewayConnectState values.
 */
package com.aliyun.alink.linksdk.channel.gateway.api;

public interface IGatewayConnectListener {
    void onConnectStateChange(GatewayConnectState state);
}
