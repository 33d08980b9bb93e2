/*
 * Asks the cloud for a device's cached properties, sending a timeout and a trace id beside the
 * inherited device fields. buildJson serializes the bean and nests it under one fixed key.
 */
package com.galdarix.uhome.control.base.json.req;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Request that has the cloud push a device's cached properties, wrapped under "device_get_all_property_from_cloud_cache_req".
 */
public class GetCloudCachePropertyReq extends BasicDeviceReq
{
    /**
     * Sent as 0 if never set, since it is a primitive int.
     */
    @JSONField(name = "timeout")
    private int timeout;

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
        // Only the outer key differs from the cached alarm request; the inner object is built by
        // the same getter-based conversion.
        jsonBuilder.put("device_get_all_property_from_cloud_cache_req", JSON.toJSON(this));
        return jsonBuilder.toJSONString();
    }

    @Override
    public String toString ()
    {
        return "GetCloudCachePropertyReq{" + super.toString () + ", timeout=" + timeout + ", traceId=" + traceId + "}";
    }
}
