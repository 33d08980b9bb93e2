/*
 * Relays the outcome of a sub-device subscription from PersistentNet to the caller's listener,
 * ignoring the topic argument. A null listener makes both callbacks do nothing.
 */
package com.aliyun.alink.linksdk.channel.gateway.impl;

import com.aliyun.alink.linksdk.channel.core.base.AError;
import com.aliyun.alink.linksdk.channel.core.persistent.IOnSubscribeListener;
import com.aliyun.alink.linksdk.channel.gateway.api.subdevice.ISubDeviceActionListener;

class SubDeviceSubscribeListener implements IOnSubscribeListener {
    final SubDeviceChannelImpl owner;
    final ISubDeviceActionListener listener;

    SubDeviceSubscribeListener(SubDeviceChannelImpl subDeviceChannelImpl, ISubDeviceActionListener iSubDeviceActionListener) {
        this.owner = subDeviceChannelImpl;
        this.listener = iSubDeviceActionListener;
    }

    @Override
    public void onSuccess(String topic) {
        if (listener != null) {
            listener.onSuccess();
        }
    }

    /**
     * The AError from the subscribe layer is forwarded as is, so the caller sees the transport's
     * own code and message.
     */
    @Override
    public void onFailed(String topic, AError sdkError) {
        if (listener != null) {
            listener.onFailed(sdkError);
        }
    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
