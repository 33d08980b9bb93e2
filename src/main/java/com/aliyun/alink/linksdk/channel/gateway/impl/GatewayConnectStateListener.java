/*
 * Mirrors persistent-connection events into the shared gateway channel. Each callback writes the
 * matching GatewayConnectState into the channel's connectState field, then notifies the channel's
 * connectStateListener if one is set.
 */
package com.aliyun.alink.linksdk.channel.gateway.impl;

import com.aliyun.alink.linksdk.channel.core.persistent.event.IConnectionStateListener;
import com.aliyun.alink.linksdk.channel.gateway.api.GatewayConnectState;

class GatewayConnectStateListener implements IConnectionStateListener {
    final GatewayChannelImpl gatewayChannel;

    GatewayConnectStateListener(GatewayChannelImpl gatewayChannel) {
        this.gatewayChannel = gatewayChannel;
    }

    @Override
    public void onConnectFail(String str) {
        this.gatewayChannel.connectState = GatewayConnectState.CONNECTFAIL;
        if (this.gatewayChannel.connectStateListener != null) {
            this.gatewayChannel.connectStateListener.onConnectStateChange(GatewayConnectState.CONNECTFAIL);
        }
    }

    @Override
    public void onConnected() {
        this.gatewayChannel.connectState = GatewayConnectState.CONNECTED;
        // Only a successful connect sets the connected flag; fail and disconnect leave it
        // unchanged.
        this.gatewayChannel.connected = true;
        if (this.gatewayChannel.connectStateListener != null) {
            this.gatewayChannel.connectStateListener.onConnectStateChange(GatewayConnectState.CONNECTED);
        }
        // afterConnected runs after the listener is told, so the CONNECTED state is already
        // visible to both.
        this.gatewayChannel.afterConnected();
    }

    @Override
    public void onDisconnect() {
        this.gatewayChannel.connectState = GatewayConnectState.DISCONNECTED;
        if (this.gatewayChannel.connectStateListener != null) {
            this.gatewayChannel.connectStateListener.onConnectStateChange(GatewayConnectState.DISCONNECTED);
        }
    }
}
