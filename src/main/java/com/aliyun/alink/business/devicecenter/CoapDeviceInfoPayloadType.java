/*
 * Captures CoapRequestPayload<DeviceInfo> as a fastjson type token, so a CoAP payload parses with
 * its DeviceInfo argument intact; it also holds a ScanContext.
 */
package com.aliyun.alink.business.devicecenter;

import com.alibaba.fastjson.TypeReference;
import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.channel.coap.request.CoapRequestPayload;

class CoapDeviceInfoPayloadType extends TypeReference<CoapRequestPayload<DeviceInfo>> {

    final ScanContext context;

    CoapDeviceInfoPayloadType(ScanContext context) {
        this.context = context;
    }
}
