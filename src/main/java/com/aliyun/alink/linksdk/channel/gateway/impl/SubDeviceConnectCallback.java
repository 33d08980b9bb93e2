/*
 * Handles the reply to a sub-device connect request on behalf of the gateway channel. On a reply
 * whose JSON code is 200, it records the sub-device's info and channel in the gateway's maps,
 * keyed by device name, then reports the channel through the connect listener. Any other code, a
 * parse failure or a failed request reports false with an AError instead.
 */
package com.aliyun.alink.linksdk.channel.gateway.impl;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.channel.core.base.AError;
import com.aliyun.alink.linksdk.channel.core.base.ARequest;
import com.aliyun.alink.linksdk.channel.core.base.AResponse;
import com.aliyun.alink.linksdk.channel.core.base.IOnCallListener;
import com.aliyun.alink.linksdk.channel.gateway.api.subdevice.ISubDeviceChannel;
import com.aliyun.alink.linksdk.channel.gateway.api.subdevice.ISubDeviceConnectListener;
import com.aliyun.alink.linksdk.channel.gateway.api.subdevice.SubDeviceInfo;
import com.aliyun.alink.linksdk.tools.ALog;

import java.util.HashMap;

class SubDeviceConnectCallback implements IOnCallListener {
    final GatewayChannelImpl gatewayChannel;
    final SubDeviceInfo deviceInfo;
    final ISubDeviceConnectListener connectListener;

    SubDeviceConnectCallback(GatewayChannelImpl gatewayChannel, SubDeviceInfo deviceInfo, ISubDeviceConnectListener connectListener) {
        this.gatewayChannel = gatewayChannel;
        this.deviceInfo = deviceInfo;
        this.connectListener = connectListener;
    }

    @Override
    public void onSuccess(ARequest aRequest, AResponse aResponse) {
        ALog.d("GatewayChannelImpl", "topoGetReq(), onSuceess, rsp = " + ((aResponse == null || aResponse.data == null) ? "" : aResponse.data));
        try {
            // A null response or non-JSON data throws here and ends in the catch block, so the
            // listener still gets a failure result.
            int intValue = JSONObject.parseObject((String) aResponse.data).getIntValue("code");
            if (intValue == 200) {
                // The info map is created lazily on the first success; a repeated device name
                // overwrites the earlier entry.
                if (this.gatewayChannel.subDeviceInfoMap == null) {
                    this.gatewayChannel.subDeviceInfoMap = new HashMap<>();
                }
                this.gatewayChannel.subDeviceInfoMap.put(this.deviceInfo.deviceName, this.deviceInfo);
                ISubDeviceChannel iSubDeviceChannel;
                // An existing channel for this name is reused, so a second connect of the same
                // device returns the first channel instance, which keeps the listener it was built
                // with.
                if (!this.gatewayChannel.subDeviceChannelMap.containsKey(this.deviceInfo.deviceName)) {
                    iSubDeviceChannel = new SubDeviceChannelImpl(this.gatewayChannel.config, this.deviceInfo, this.connectListener);
                    this.gatewayChannel.subDeviceChannelMap.put(this.deviceInfo.deviceName, iSubDeviceChannel);
                } else {
                    iSubDeviceChannel = this.gatewayChannel.subDeviceChannelMap.get(this.deviceInfo.deviceName);
                }
                this.connectListener.onConnectResult(true, iSubDeviceChannel, null);
                return;
            }
            // For example, a code of 460 yields an AError with code 460 and message "code =460".
            AError aError = new AError();
            aError.setCode(intValue);
            aError.setMsg("code =" + intValue);
            this.connectListener.onConnectResult(false, null, aError);
        } catch (Exception e) {
            ALog.d("GatewayChannelImpl", "topoGetReq(), onSuccess(), parse error, e" + e.toString());
            e.printStackTrace();
            // Parse errors carry no code, only the exception text in the message.
            AError aError2 = new AError();
            aError2.setMsg("reqSuccess, parse error, e" + e.toString());
            this.connectListener.onConnectResult(false, null, aError2);
        }
    }

    @Override // com.aliyun.alink.linksdk.channel.core.base.IOnCallListener
    public void onFailed(ARequest aRequest, AError aError) {
        ALog.d("GatewayChannelImpl", "topoGetReq(), onFailed");
        this.connectListener.onConnectResult(false, null, aError);
    }

    @Override // com.aliyun.alink.linksdk.channel.core.base.IOnCallListener
    public boolean needUISafety() {
        return true;
    }
}
