/*
 * Reports the result of a sub-device publish to an optional ISubDeviceActionListener: success when
 * the send succeeded, otherwise the transport error.
 */
package com.aliyun.alink.linksdk.channel.gateway.impl;

import com.aliyun.alink.linksdk.channel.core.base.AError;
import com.aliyun.alink.linksdk.channel.core.base.ARequest;
import com.aliyun.alink.linksdk.channel.core.base.AResponse;
import com.aliyun.alink.linksdk.channel.core.base.IOnCallListener;
import com.aliyun.alink.linksdk.channel.gateway.api.subdevice.ISubDeviceActionListener;

/**
 * Relays the outcome of a plain publish: success once the broker took it.
 */
class SubDeviceUploadListener implements IOnCallListener {
    final SubDeviceChannelImpl owner;
    final ISubDeviceActionListener listener;

    SubDeviceUploadListener(SubDeviceChannelImpl subDeviceChannelImpl, ISubDeviceActionListener iSubDeviceActionListener) {
        this.owner = subDeviceChannelImpl;
        this.listener = iSubDeviceActionListener;
    }

    @Override
    public void onSuccess(ARequest request, AResponse response) {
        // The response body is not read; any successful send counts.
        if (listener != null) {
            listener.onSuccess();
        }
    }

    @Override
    public void onFailed(ARequest request, AError error) {
        // The error is passed on unchanged; a null listener drops it.
        if (listener != null) {
            listener.onFailed(error);
        }
    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
