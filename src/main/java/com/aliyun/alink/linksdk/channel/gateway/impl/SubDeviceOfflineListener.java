/*
 * Turns the reply to a sub-device logout request into one success or failure call on the caller's
 * ISubDeviceActionListener. onSuccess only means a reply arrived; the reply's JSON code field then
 * decides the outcome. A code of 200 maps to success and any other code to a failure carrying that
 * code. Transport failures pass their AError through unchanged.
 */
package com.aliyun.alink.linksdk.channel.gateway.impl;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.channel.core.base.AError;
import com.aliyun.alink.linksdk.channel.core.base.ARequest;
import com.aliyun.alink.linksdk.channel.core.base.AResponse;
import com.aliyun.alink.linksdk.channel.core.base.IOnCallListener;
import com.aliyun.alink.linksdk.channel.gateway.api.subdevice.ISubDeviceActionListener;
import com.aliyun.alink.linksdk.tools.ALog;

class SubDeviceOfflineListener implements IOnCallListener {
    final SubDeviceChannelImpl owner;
    final ISubDeviceActionListener listener;

    SubDeviceOfflineListener(SubDeviceChannelImpl subDeviceChannelImpl, ISubDeviceActionListener iSubDeviceActionListener) {
        this.owner = subDeviceChannelImpl;
        this.listener = iSubDeviceActionListener;
    }

    @Override
    public void onSuccess(ARequest request, AResponse response) {
        ALog.d("SubDeviceChannelImpl", "offline(), onSuceess, rsp = " + (response != null && response.data != null ? response.data : ""));
        try {
            // response.data must be a JSON string; a null response, non-string data or unparsable
            // text throws and is handled in the catch block. A missing code field reads as 0 and
            // is reported as a failure with code 0.
            int code = JSONObject.parseObject((String) response.data).getIntValue("code");
            if (200 == code) {
                if (this.listener != null) {
                    this.listener.onSuccess();
                }
            } else {
                AError sdkError = new AError();
                sdkError.setCode(code);
                // A reply with code 500, for example, yields the message "code =500".
                sdkError.setMsg("code =" + code);
                if (this.listener != null) {
                    this.listener.onFailed(sdkError);
                }
            }
        } catch (Exception e) {
            ALog.d("SubDeviceChannelImpl", "offline(), onSuccess(), parse error, e" + e.toString());
            e.printStackTrace();
            // Parse failures carry only a message; no code is set on this error.
            AError error = new AError();
            error.setMsg("reqSuccess, parse error, e" + e.toString());
            ISubDeviceActionListener iSubDeviceActionListener = this.listener;
            if (iSubDeviceActionListener != null) {
                iSubDeviceActionListener.onFailed(error);
            }
        }
    }

    @Override
    public void onFailed(ARequest request, AError error) {
        ISubDeviceActionListener iSubDeviceActionListener = this.listener;
        if (iSubDeviceActionListener != null) {
            iSubDeviceActionListener.onFailed(error);
        }
    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
