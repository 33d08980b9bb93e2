package com.galdarix.uhome.control.noumenon.protocol.req;

import com.galdarix.library.a.a.b;
import com.galdarix.library.a.a_2;
import com.galdarix.library.a.e;
import com.galdarix.uhome.control.base.json.req.DeviceAttrReadReq;

/**
 * Attribute read request of a noumenon device, marked with the party it comes from.
 */
public class NoumenonDeviceAttrReadReq extends DeviceAttrReadReq
{
    @b (b = "from")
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
        e jsonBuilder = new e ();
        jsonBuilder.a ("noumenon_device_attr_read_req", a_2.b (this));
        return jsonBuilder.a ();
    }

    @Override
    public String toString ()
    {
        return "NoumenonDeviceAttrReadReq{" + super.toString () + ", from=" + from + "}";
    }
}
