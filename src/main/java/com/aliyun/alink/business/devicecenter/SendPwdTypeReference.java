/*
 * Gives fastjson the full generic type CoapResponsePayload<String> for password-reply parsing
 * through a TypeReference subclass.
 */
package com.aliyun.alink.business.devicecenter;

import com.alibaba.fastjson.TypeReference;
import com.aliyun.alink.business.devicecenter.channel.coap.response.CoapResponsePayload;

class SendPwdTypeReference extends TypeReference<CoapResponsePayload<String>> {
    final SendPwdResponseHandler handler;

    SendPwdTypeReference(SendPwdResponseHandler handler) {
        super();
        this.handler = handler;
    }
}
