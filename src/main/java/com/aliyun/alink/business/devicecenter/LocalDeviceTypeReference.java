/*
 * Keeps the generic type CoapResponsePayload of LocalDevice for fastjson parsing, and stores the
 * listener it was made for.
 */
package com.aliyun.alink.business.devicecenter;

import com.alibaba.fastjson.TypeReference;
import com.aliyun.alink.business.devicecenter.api.hotspot.LocalDevice;
import com.aliyun.alink.business.devicecenter.channel.coap.response.CoapResponsePayload;

class LocalDeviceTypeReference extends TypeReference<CoapResponsePayload<LocalDevice>>
{
    final LocalDeviceFoundListener source;

    LocalDeviceTypeReference(LocalDeviceFoundListener owner)
    {
        super();
        source = owner;
    }
}
