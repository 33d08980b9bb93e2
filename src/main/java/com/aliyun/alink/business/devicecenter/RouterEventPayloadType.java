/*
 * fastjson TypeReference for CoapResponsePayload<RouterAwssEventWrapper>, which
 * RouterEventSubscribeHandler uses to read router event notifications; it only keeps the handler
 * that created it.
 */
package com.aliyun.alink.business.devicecenter;

import com.alibaba.fastjson.TypeReference;
import com.aliyun.alink.business.devicecenter.channel.coap.response.CoapResponsePayload;
import com.aliyun.alink.business.devicecenter.config.model.RouterAwssEventWrapper;

class RouterEventPayloadType extends TypeReference<CoapResponsePayload<RouterAwssEventWrapper>> {
    final RouterEventSubscribeHandler handler;

    RouterEventPayloadType(RouterEventSubscribeHandler handler) {
        this.handler = handler;
    }
}
