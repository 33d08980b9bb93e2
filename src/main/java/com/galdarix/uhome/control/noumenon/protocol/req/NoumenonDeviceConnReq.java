/*
 * A connect or disconnect request for a noumenon device: type chooses between the two and from
 * marks the sender. buildJson wraps the bean under a fixed key.
 */
package com.galdarix.uhome.control.noumenon.protocol.req;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galdarix.uhome.control.base.json.req.BasicDeviceReq;

/**
 * Connect (type 0) or disconnect (type 1) request of a noumenon device.
 */
public class NoumenonDeviceConnReq extends BasicDeviceReq
{
    @JSONField(name = "from")
    private int from;

    /**
     * Neither value is checked here, so any int passes through. Left unset, type is 0, which the
     * class comment calls connect.
     */
    @JSONField(name = "type")
    private int type;

    public int getFrom ()
    {
        return from;
    }

    public void setFrom (int from)
    {
        this.from = from;
    }

    public int getType ()
    {
        return type;
    }

    public void setType (int type)
    {
        this.type = type;
    }

    @Override
    public String buildJson ()
    {
        JSONObject jsonBuilder = new JSONObject();
        // Connect and disconnect both use this one key; only type tells them apart.
        jsonBuilder.put("noumenon_device_req", JSON.toJSON(this));
        return jsonBuilder.toJSONString();
    }

    @Override
    public String toString ()
    {
        return "NoumenonDeviceConnReq{" + super.toString () + ", from=" + from + ", type=" + type + "}";
    }
}
