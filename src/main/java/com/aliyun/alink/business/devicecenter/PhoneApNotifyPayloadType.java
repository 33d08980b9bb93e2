/*
 * Captures the generic type CoapRequestPayload<LocalDevice> as a fastjson TypeReference, so that
 * parseObject can fill params as a LocalDevice through getType.
 */
package com.aliyun.alink.business.devicecenter;

import com.alibaba.fastjson.TypeReference;
import com.aliyun.alink.business.devicecenter.api.hotspot.LocalDevice;
import com.aliyun.alink.business.devicecenter.channel.coap.request.CoapRequestPayload;

class PhoneApNotifyPayloadType extends TypeReference<CoapRequestPayload<LocalDevice>> {
    final PhoneApAhaNotifyHandler handler;

    PhoneApNotifyPayloadType(PhoneApAhaNotifyHandler notifyHandler) {
        this.handler = notifyHandler;
    }
}
