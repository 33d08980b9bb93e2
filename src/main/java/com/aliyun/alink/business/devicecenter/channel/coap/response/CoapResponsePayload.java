/*
 * Generic CoAP reply body; toString renders the public fields as JSON with fastjson.
 */
package com.aliyun.alink.business.devicecenter.channel.coap.response;

import com.alibaba.fastjson.JSONObject;

/**
 * Body of a CoAP reply: {"id":..,"code":"200","data":..}.
 */
public class CoapResponsePayload<T> {
    public String id = null;
    /**
     * A string such as "200", unlike CloudResponse's int code.
     */
    public String code = null;
    public T data = null;

    @Override
    public String toString() {
        return JSONObject.toJSONString(this);
    }
}
