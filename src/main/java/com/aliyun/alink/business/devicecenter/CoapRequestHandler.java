/*
 * Filters requests that devices send on served paths: the payload is parsed as JSON, only the
 * "device.info.notify" method is kept, and its params become a DeviceInfo handed to the listener
 * when valid. The provisioning strategies and local discovery use it to learn that a device has
 * joined the network.
 */
package com.aliyun.alink.business.devicecenter;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.channel.coap.request.CoapRequestPayload;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPContext;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPRequest;
import com.aliyun.alink.linksdk.alcs.coap.IAlcsCoAPResHandler;
import com.aliyun.alink.linksdk.tools.ALog;

import java.util.Map;

/**
 * Hands each device that announces itself online ("device.info.notify") to the listener.
 */
class CoapRequestHandler implements IAlcsCoAPResHandler {
    static final String METHOD_DEVICE_INFO_NOTIFY = "device.info.notify";

    final CoapDeviceListener listener;

    CoapRequestHandler(CoapDeviceListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRecRequest(AlcsCoAPContext context, AlcsCoAPRequest request) {
        try {
            CoapRequestPayload<Map<String, String>> payload = JSONObject.parseObject(request.getPayloadString(),
                    new CoapPayloadType(this).getType());
            // Other methods reaching the same path are ignored without a log.
            if (payload == null || !METHOD_DEVICE_INFO_NOTIFY.equals(payload.method)) {
                return;
            }
            DeviceInfo deviceInfo = DeviceInfoParser.parseDeviceInfo(payload.params);
            if (deviceInfo != null && deviceInfo.isValid()) {
                listener.onDeviceFound(deviceInfo);
            }
        } catch (Exception e) {
            ALog.w("AWSS-CoapRequestHandler", "onRecRequest parse payload failed, e=" + e);
        }
    }
}
