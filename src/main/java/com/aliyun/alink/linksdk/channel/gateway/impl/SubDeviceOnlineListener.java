/*
 * Handles the reply to a sub-device login request and reports it to an optional
 * ISubDeviceActionListener. onSuccess parses the reply body as JSON and reads its code; any code
 * but 200, or a body that fails to parse, becomes an AError passed to onFailed. Transport failures
 * pass through unchanged.
 */
package com.aliyun.alink.linksdk.channel.gateway.impl;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.channel.core.base.AError;
import com.aliyun.alink.linksdk.channel.core.base.ARequest;
import com.aliyun.alink.linksdk.channel.core.base.AResponse;
import com.aliyun.alink.linksdk.channel.core.base.IOnCallListener;
import com.aliyun.alink.linksdk.channel.gateway.api.subdevice.ISubDeviceActionListener;
import com.aliyun.alink.linksdk.tools.ALog;

/**
 * Turns the login reply into a listener result. Only a reply code of 200 counts as success.
 */
class SubDeviceOnlineListener implements IOnCallListener {
    final SubDeviceChannelImpl owner;
    final ISubDeviceActionListener listener;

    SubDeviceOnlineListener(SubDeviceChannelImpl subDeviceChannelImpl, ISubDeviceActionListener iSubDeviceActionListener) {
        this.owner = subDeviceChannelImpl;
        this.listener = iSubDeviceActionListener;
    }

    @Override
    public void onSuccess(ARequest request, AResponse response) {
        ALog.d("SubDeviceChannelImpl", "online(), onSuccess, rsp = " + (response != null && response.data != null ? response.data : ""));
        AError error = null;
        try {
            // {"code":200} leaves error null; {"code":460} gives an error with code 460 and
            // message "code =460"; a body with no code reads as 0 and also fails.
            int code = JSONObject.parseObject((String) response.data).getIntValue("code");
            if (200 != code) {
                error = new AError();
                error.setCode(code);
                error.setMsg("code =" + code);
            }
        } catch (Exception e) {
            ALog.d("SubDeviceChannelImpl", "online(), onSuccess(), parse error, e" + e.toString());
            error = new AError();
            error.setMsg("reqSuccess, parse error, e" + e.toString());
        }
        // Checked only after parsing, so the reply is still logged and parsed when nobody listens.
        if (listener == null) {
            return;
        }
        if (error == null) {
            listener.onSuccess();
        } else {
            listener.onFailed(error);
        }
    }

    @Override
    public void onFailed(ARequest request, AError error) {
        if (listener != null) {
            listener.onFailed(error);
        }
    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
