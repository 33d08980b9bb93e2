/*
 * Defines a fastjson type token for CoapRequestPayload<Map<String, String>>, so the generic type
 * survives parsing, and keeps a reference to a CoapRequestHandler.
 */
package com.aliyun.alink.business.devicecenter;

import com.alibaba.fastjson.TypeReference;
import com.aliyun.alink.business.devicecenter.channel.coap.request.CoapRequestPayload;

import java.util.Map;

class CoapPayloadType extends TypeReference<CoapRequestPayload<Map<String, String>>> {

    final CoapRequestHandler handler;

    CoapPayloadType(CoapRequestHandler coapRequestHandler) {
        handler = coapRequestHandler;
    }
}
