/*
 * Holds the fields of a cloud bind request and turns them into a JSON string for sending. Setters
 * fill the fields, then buildJson converts the whole bean, inherited properties included, and
 * nests it under a single fixed key.
 */
package com.galdarix.uhome.control.base.json.req;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Request that binds a device to the logged-in user through the cloud, wrapped under "cloud_bind_device_req".
 */
public class CloudBindDeviceReq extends BasicDeviceReq
{
    @JSONField(name = "uplusId")
    private String uplusId;

    @JSONField(name = "token")
    private String token;

    /**
     * Written as a plain number, so a timeout that is never set goes out as 0.
     */
    @JSONField(name = "timeout")
    private int timeout;

    @JSONField(name = "traceId")
    private String traceId;

    public String getUplusId ()
    {
        return uplusId;
    }

    public void setUplusId (String uplusId)
    {
        this.uplusId = uplusId;
    }

    public String getToken ()
    {
        return token;
    }

    public void setToken (String token)
    {
        this.token = token;
    }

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
        // JSON.toJSON reads the getters, so each @JSONField name becomes a key; with a timeout of
        // 30 the result looks like
        // {"cloud_bind_device_req":{"uplusId":...,"token":...,"timeout":30,...}}.
        jsonBuilder.put("cloud_bind_device_req", JSON.toJSON(this));
        return jsonBuilder.toJSONString();
    }

    @Override
    public String toString ()
    {
        return "CloudBindDeviceReq{" + super.toString () + ", uplusId=" + uplusId + ", token=" + token + ", timeout=" + timeout + ", traceId=" + traceId + "}";
    }
}
