/*
 * fastjson TypeReference that keeps the type CoapResponsePayload of LocalDevice for router
 * replies. It also stores the response handler that made it.
 */
package com.aliyun.alink.business.devicecenter;

import com.alibaba.fastjson.TypeReference;
import com.aliyun.alink.business.devicecenter.api.hotspot.LocalDevice;
import com.aliyun.alink.business.devicecenter.channel.coap.response.CoapResponsePayload;

class RouterInfoTypeReference extends TypeReference<CoapResponsePayload<LocalDevice>>
{
    final RouterInfoResponseHandler handler;

    RouterInfoTypeReference(RouterInfoResponseHandler routerInfoResponseHandler)
    {
        super();
        handler = routerInfoResponseHandler;
    }
}
