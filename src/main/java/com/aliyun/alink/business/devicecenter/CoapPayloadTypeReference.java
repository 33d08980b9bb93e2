/*
 * Captures the full generic type CoapRequestPayload<Map<String, String>> for fastjson, so parsing
 * keeps the nested map type; owner links back to its CoapRequestHolder.
 */
package com.aliyun.alink.business.devicecenter;

import com.alibaba.fastjson.TypeReference;
import com.aliyun.alink.business.devicecenter.channel.coap.request.CoapRequestPayload;

import java.util.Map;

class CoapPayloadTypeReference extends TypeReference<CoapRequestPayload<Map<String, String>>> {

    final CoapRequestHolder owner;

    CoapPayloadTypeReference(CoapRequestHolder owner) {
        super();
        this.owner = owner;
    }
}
