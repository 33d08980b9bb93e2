/*
 * Gives fastjson the full generic type CoapResponsePayload<LocalDevice> through a TypeReference
 * subclass, so getType() returns the parameterized type and not the erased class.
 */
package com.aliyun.alink.business.devicecenter;

import com.alibaba.fastjson.TypeReference;
import com.aliyun.alink.business.devicecenter.api.hotspot.LocalDevice;
import com.aliyun.alink.business.devicecenter.channel.coap.response.CoapResponsePayload;

class DeviceInfoTypeReference extends TypeReference<CoapResponsePayload<LocalDevice>> {
    final DeviceInfoResponseHandler handler;

    DeviceInfoTypeReference(DeviceInfoResponseHandler handler) {
        super();
        this.handler = handler;
    }
}
