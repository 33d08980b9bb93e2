/*
 * Asks for a device's network quality, carrying a timeout and a trace id beside the inherited
 * device fields. buildJson serializes the bean and wraps it under one fixed key.
 */
package com.galdarix.uhome.control.base.json.req;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Request for a device's network quality figures, wrapped under "device_get_network_quality_req".
 */
public class NetworkQualityReq extends BasicDeviceReq
{
    @JSONField(name = "timeout")
    private int timeout;

    /**
     * Passed through as given; nothing here checks it for null or emptiness.
     */
    @JSONField(name = "traceId")
    private String traceId;

    public int getTimeout ()
    {
        return timeout;
    }

    public void setTimeout (int timeout)
    {
        this.timeout = timeout;
    }

    public String getTraceId ()
    {
        return traceId;
    }

    public void setTraceId (String traceId)
    {
        this.traceId = traceId;
    }

    @Override
    public String buildJson ()
    {
        JSONObject jsonBuilder = new JSONObject();
        // With a timeout of 5 and a traceId of "t1", the inner object holds "timeout":5 and
        // "traceId":"t1", plus the inherited properties.
        jsonBuilder.put("device_get_network_quality_req", JSON.toJSON(this));
        return jsonBuilder.toJSONString();
    }

    @Override
    public String toString ()
    {
        return "NetworkQualityReq{" + super.toString () + ", timeout=" + timeout + ", traceId=" + traceId + "}";
    }
}
