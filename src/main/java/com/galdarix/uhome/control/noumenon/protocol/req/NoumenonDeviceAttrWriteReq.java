/*
 * An attribute write request with an extra int from. buildJson overrides the parent's method so
 * that every inherited write property and from sit together in one inner object under this class's
 * own key.
 */
package com.galdarix.uhome.control.noumenon.protocol.req;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galdarix.uhome.control.base.json.req.DeviceAttrWriteReq;

/**
 * Attribute write request of a noumenon device, marked with the party it comes from.
 */
public class NoumenonDeviceAttrWriteReq extends DeviceAttrWriteReq
{
    @JSONField(name = "from")
    private int from;

    public int getFrom ()
    {
        return from;
    }

    public void setFrom (int from)
    {
        this.from = from;
    }

    @Override
    public String buildJson ()
    {
        JSONObject jsonBuilder = new JSONObject();
        // JSON.toJSON reads all public getters, so getFrom adds a "from" key next to the inherited
        // ones; when never set it is 0.
        jsonBuilder.put("noumenon_device_attr_write_req", JSON.toJSON(this));
        return jsonBuilder.toJSONString();
    }

    @Override
    public String toString ()
    {
        return "NoumenonDeviceAttrWriteReq{" + super.toString () + ", from=" + from + "}";
    }
}
