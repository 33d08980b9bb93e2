/*
 * Handles each CoAP reply to the device-info discovery multicast. The JSON payload is parsed into
 * CoapResponsePayload<LocalDevice>, and entries without a productKey are dropped. The device is
 * then passed to strategy.addDiscoveredDevice. Only a false result is treated as a new device and
 * posts state message 3 with it; a true result is logged as a repeat.
 */
package com.aliyun.alink.business.devicecenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.devicecenter.api.hotspot.LocalDevice;
import com.aliyun.alink.business.devicecenter.channel.coap.response.CoapResponsePayload;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPContext;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPResponse;
import com.aliyun.alink.linksdk.alcs.coap.IAlcsCoAPReqHandler;
import com.aliyun.alink.linksdk.tools.ALog;

class DeviceInfoResponseHandler implements IAlcsCoAPReqHandler {
    final DeviceInfoGetTask task;

    DeviceInfoResponseHandler(DeviceInfoGetTask task) {
        this.task = task;
    }

    @Override
    public void onReqComplete(AlcsCoAPContext objects, int i, AlcsCoAPResponse response) {
        ALog.d("AWSS-AlinkPhoneApConfigStrat", "onReqComplete PAP_GET_DEVICE_INFO success.");
        // Null replies and empty payloads are ignored without a log entry.
        if (response != null && !TextUtils.isEmpty(response.getPayloadString())) {
            try {
                CoapResponsePayload<LocalDevice> payload =
                        JSONObject.parseObject(response.getPayloadString(),
                                (new DeviceInfoTypeReference(this)).getType());
                if (payload != null && payload.data != null && !TextUtils.isEmpty(payload.data.productKey)) {
                    // A false return marks the device as new, and only then is the state message
                    // sent.
                    if (!this.task.strategy.addDiscoveredDevice(payload.data)) {
                        ALog.d("AWSS-AlinkPhoneApConfigStrat", "PAP_GET_DEVICE_INFO new device.");
                        this.task.strategy.eventHandler.sendStateMessage(3, payload.data);
                    } else {
                        ALog.d("AWSS-AlinkPhoneApConfigStrat", "PAP_GET_DEVICE_INFO same device.");
                    }

                } else {
                    ALog.d("AWSS-AlinkPhoneApConfigStrat", "PAP_GET_DEVICE_INFO invalid device, info empty.");
                }
            } catch (Exception e) {
                ALog.w("AWSS-AlinkPhoneApConfigStrat", "getCoapResponse FastJson parse generic object failed." + e);
            }

        }
    }
}
