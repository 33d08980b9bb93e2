package com.aliyun.alink.linksdk.channel.gateway.api.subdevice;

import com.aliyun.alink.linksdk.channel.core.base.AError;

import java.util.Map;

/**
 * Gives the sub-device's sign for its login and hears whether the sub-device was added.
 */
public interface ISubDeviceConnectListener {
    String getSignMethod();

    String getSignValue();

    /**
     * Null makes addSubDevice use deviceName + "&" + productKey, so "lamp1" and "pk" give
     * "lamp1&pk".
     */
    String getClientId();

    /**
     * May be null. Keys here are overwritten by productKey, deviceName, sign, signMethod and
     * clientId.
     */
    Map<String, Object> getSignExtraData();

    void onConnectResult(boolean succeeded, ISubDeviceChannel channel, AError error);
}
