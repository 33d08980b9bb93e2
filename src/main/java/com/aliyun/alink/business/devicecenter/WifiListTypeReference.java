/*
 * Gives fastjson the full generic type CoapResponsePayload<WiFiModelWrapper> for Wi-Fi list
 * replies through a TypeReference subclass, and holds the handler that created it.
 */
package com.aliyun.alink.business.devicecenter;

import com.alibaba.fastjson.TypeReference;
import com.aliyun.alink.business.devicecenter.channel.coap.response.CoapResponsePayload;
import com.aliyun.alink.business.devicecenter.config.phoneap.WiFiModelWrapper;

class WifiListTypeReference extends TypeReference<CoapResponsePayload<WiFiModelWrapper>> {
    final WifiListResponseHandler handler;

    WifiListTypeReference(WifiListResponseHandler handler) {
        super();
        this.handler = handler;
    }
}
