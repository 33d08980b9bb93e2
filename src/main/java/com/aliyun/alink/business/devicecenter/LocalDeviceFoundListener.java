/*
 * Receives replies to CoapClient's device.info.get query. Each reply's payload is parsed as a
 * LocalDevice and turned into a DeviceInfo. When that is valid and not yet seen in this discovery,
 * it is posted to the main thread as a RouterDeviceFoundNotifier. The reply code is not looked at.
 */
package com.aliyun.alink.business.devicecenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.api.hotspot.LocalDevice;
import com.aliyun.alink.business.devicecenter.channel.coap.response.CoapResponsePayload;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPContext;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPResponse;
import com.aliyun.alink.linksdk.alcs.coap.IAlcsCoAPReqHandler;
import com.aliyun.alink.linksdk.tools.ALog;

/**
 * Takes the devices' answers to a discovery query and reports each device once.
 */
class LocalDeviceFoundListener implements IAlcsCoAPReqHandler {
    final CoapDiscoveryChain chain;

    LocalDeviceFoundListener(CoapDiscoveryChain chain) {
        this.chain = chain;
    }

    @Override
    public void onReqComplete(AlcsCoAPContext context, int code, AlcsCoAPResponse response) {
        // A reply without a payload carries no device, so it is skipped before parsing.
        if (response == null || TextUtils.isEmpty(response.getPayloadString())) {
            return;
        }
        try {
            CoapResponsePayload<LocalDevice> payload = JSONObject.parseObject(response.getPayloadString(),
                    new LocalDeviceTypeReference(this).getType());
            DeviceInfo deviceInfo = payload == null ? null : DeviceInfo.convertLocalDevice(payload.data);
            // firstAnswer is checked last, so invalid devices are never marked as answered. The
            // query repeats every 10 seconds, and a device already reported is dropped here.
            if (deviceInfo != null && deviceInfo.isValid() && chain.firstAnswer(deviceInfo)) {
                ALog.d("AWSS-CoAPDiscoverChain", "onReqComplete found dev=" + deviceInfo);
                AppContextHolder.getInstance().post(new RouterDeviceFoundNotifier(this, deviceInfo));
            }
        } catch (Exception e) {
            ALog.w("AWSS-CoAPDiscoverChain", "onReqComplete parse payload failed, e=" + e);
        }
    }
}
