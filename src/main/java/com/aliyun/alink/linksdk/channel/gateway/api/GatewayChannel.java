package com.aliyun.alink.linksdk.channel.gateway.api;

import com.aliyun.alink.linksdk.channel.gateway.api.subdevice.ISubDeviceConnectListener;
import com.aliyun.alink.linksdk.channel.gateway.api.subdevice.SubDeviceInfo;
import com.aliyun.alink.linksdk.channel.gateway.impl.GatewayChannelImpl;

/**
 * 网关通道: connects the gateway and adds sub-devices, which then talk through the gateway's
 * connection.
 */
public abstract class GatewayChannel {

    /**
     * Created on first getInstance; class initialization makes that thread-safe.
     */
    static class InstanceHolder {
        private static final GatewayChannel INSTANCE = new GatewayChannelImpl();
    }

    public static GatewayChannel getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The sub-devices added later share the connection this opens.
     */
    public abstract void startConnect(GatewayConnectConfig config, IGatewayConnectListener listener);

    public abstract GatewayConnectState getGatewayConnectState();

    /**
     * Adds the sub-device to the gateway's topology; the listener gets the sub-device's channel.
     */
    public abstract void addSubDevice(SubDeviceInfo info, ISubDeviceConnectListener listener);
}
