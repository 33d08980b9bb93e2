/*
 * Runs the gateway's own connection and registers sub-devices over it. startConnect checks and
 * stores the config and listener, marks the state CONNECTING and asks PersistentNet to connect
 * with the gateway's keys, passing a GatewayConnectStateListener that holds this instance.
 * addSubDevice works only while the state is CONNECTED: it builds one thing.topo.add publish from
 * the sub-device's identity and its listener's sign values, using the stored config, and sends it
 * with a SubDeviceConnectCallback. afterConnected brings every channel kept in subDeviceChannelMap
 * online again.
 */
package com.aliyun.alink.linksdk.channel.gateway.impl;

import com.aliyun.alink.linksdk.channel.core.base.AError;
import com.aliyun.alink.linksdk.channel.core.persistent.PersistentNet;
import com.aliyun.alink.linksdk.channel.gateway.api.GatewayChannel;
import com.aliyun.alink.linksdk.channel.gateway.api.GatewayConnectConfig;
import com.aliyun.alink.linksdk.channel.gateway.api.GatewayConnectState;
import com.aliyun.alink.linksdk.channel.gateway.api.IGatewayConnectListener;
import com.aliyun.alink.linksdk.channel.gateway.api.subdevice.ISubDeviceChannel;
import com.aliyun.alink.linksdk.channel.gateway.api.subdevice.ISubDeviceConnectListener;
import com.aliyun.alink.linksdk.channel.gateway.api.subdevice.SubDeviceInfo;
import com.aliyun.alink.linksdk.tools.ALog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The gateway's MQTT connection and its sub-devices, by deviceName.
 */
public class GatewayChannelImpl extends GatewayChannel {
    private static final String TAG = "GatewayChannelImpl";

    /**
     * Null until a valid config reaches startConnect; every later add request is built with it.
     */
    GatewayConnectConfig config = null;
    /**
     * Volatile, so a state written on one thread is seen by getGatewayConnectState and
     * addSubDevice on another.
     */
    volatile GatewayConnectState connectState = GatewayConnectState.DISCONNECTED;
    volatile boolean connected = false;
    IGatewayConnectListener connectStateListener = null;
    Map<String, SubDeviceInfo> subDeviceInfoMap = null;
    /**
     * A ConcurrentHashMap, so the loop in afterConnected does not throw
     * ConcurrentModificationException if the map changes meanwhile.
     */
    Map<String, ISubDeviceChannel> subDeviceChannelMap = new ConcurrentHashMap<>();

    @Override
    public void startConnect(GatewayConnectConfig config, IGatewayConnectListener listener) {
        // A null or invalid config is only logged: the listener is not called, and state and
        // stored config stay as they were.
        if (config == null || !config.checkValid()) {
            ALog.w(TAG, "startConnect(), config invalid.");
            return;
        }
        this.config = config;
        this.connectStateListener = listener;
        // Set before the connect call, so a reader never sees the old state once an attempt has
        // started.
        this.connectState = GatewayConnectState.CONNECTING;
        // Only product key, device name and secret from the config are passed here.
        PersistentNet.getInstance().connect(config.productKey, config.deviceName, config.deviceSecret,
                new GatewayConnectStateListener(this));
    }

    @Override
    public GatewayConnectState getGatewayConnectState() {
        return connectState;
    }

    /**
     * Sends thing.topo.add with the sub-device's sign; SubDeviceConnectCallback makes its channel
     * when the reply code is 200.
     */
    @Override
    public void addSubDevice(SubDeviceInfo info, ISubDeviceConnectListener listener) {
        // Bad input is only logged; no listener is told, and none exists when listener is null.
        if (info == null || !info.checkValid() || listener == null) {
            ALog.w(TAG, "addSubDevice(), sub-device info or listener invalid.");
            return;
        }
        // Not connected: the listener gets a failure at once, with no channel and error code 4101,
        // and nothing is sent.
        if (connectState != GatewayConnectState.CONNECTED) {
            AError error = new AError();
            error.setCode(4101);
            listener.onConnectResult(false, null, error);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> extraData = listener.getSignExtraData();
        // Extra sign data goes in first, so the fixed keys written after it win on any clash.
        if (extraData != null) {
            params.putAll(extraData);
        }
        params.put("productKey", info.productKey);
        params.put("deviceName", info.deviceName);
        params.put("sign", listener.getSignValue());
        params.put("signMethod", listener.getSignMethod());
        // With no client id from the listener, the default joins name and key, e.g. deviceName
        // "lamp01" and productKey "pk1" give "lamp01&pk1".
        params.put("clientId", listener.getClientId() == null ? info.deviceName + "&" + info.productKey : listener.getClientId());
        List<Map<String, Object>> paramList = new ArrayList<>();
        // The request carries a list with just this one sub-device.
        paramList.add(params);

        // Published on topic path thing/topo/add with method thing.topo.add.
        GatewayPublishRequest request = new GatewayPublishRequest(true, config, "thing/topo/add", "thing.topo.add", null, paramList);
        PersistentNet.getInstance().asyncSend(request, new SubDeviceConnectCallback(this, info, listener));
    }

    /**
     * Sub-devices lose their session with the gateway's connection, so those added before log in
     * again.
     */
    void afterConnected() {
        ALog.d(TAG, "afterConnected(), sub-devices=" + subDeviceChannelMap.size());
        // online(null) asks for no result callback.
        for (ISubDeviceChannel channel : subDeviceChannelMap.values()) {
            channel.online(null);
        }
    }
}
