/*
 * Carries the timeout and the number of devices to query for a cloud device list request, and
 * serializes itself under one wrapping key through buildJson.
 */
package com.galdarix.uhome.control.base.json.req;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galdarix.uhome.usdk.base.json.BasicReq;

/**
 * Request for the user's cloud device list, wrapped under "cloud_get_device_list_req".
 */
public class CloudGetDeviceListReq extends BasicReq
{
    @JSONField(name = "timeout")
    private int timeout;

    /**
     * An int, so a count that is never set is sent as 0.
     */
    @JSONField(name = "queryNum")
    private int queryNum;

    public int getTimeout ()
    {
        return timeout;
    }

    public void setTimeout (int timeout)
    {
        this.timeout = timeout;
    }

    public int getQueryNum ()
    {
        return queryNum;
    }

    public void setQueryNum (int queryNum)
    {
        this.queryNum = queryNum;
    }

    @Override
    public String buildJson ()
    {
        JSONObject jsonBuilder = new JSONObject();
        // The bean becomes the inner object, including the serial number read through the
        // inherited getSn; for example
        // {"cloud_get_device_list_req":{"timeout":10,"queryNum":20,...}}.
        jsonBuilder.put("cloud_get_device_list_req", JSON.toJSON(this));
        return jsonBuilder.toJSONString();
    }

    @Override
    public String toString ()
    {
        return "CloudGetDeviceListReq{" + "sn=" + getSn () + ", timeout=" + timeout + ", queryNum=" + queryNum + "}";
    }
}
