/*
 * fastjson TypeReference for CoapResponsePayload<String>, the fallback shape that
 * RouterEventSubscribeHandler uses when a reply cannot be read as an event.
 */
package com.aliyun.alink.business.devicecenter;

import com.alibaba.fastjson.TypeReference;
import com.aliyun.alink.business.devicecenter.channel.coap.response.CoapResponsePayload;

class StringPayloadType extends TypeReference<CoapResponsePayload<String>> {
    final RouterEventSubscribeHandler handler;

    StringPayloadType(RouterEventSubscribeHandler handler) {
        this.handler = handler;
    }
}
