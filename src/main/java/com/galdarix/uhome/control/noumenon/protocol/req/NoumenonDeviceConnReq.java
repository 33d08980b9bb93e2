package com.galdarix.uhome.control.noumenon.protocol.req;

import com.galdarix.library.a.a.b;
import com.galdarix.library.a.a_2;
import com.galdarix.library.a.e;
import com.galdarix.uhome.control.base.json.req.BasicDeviceReq;

/**
 * Connect (type 0) or disconnect (type 1) request of a noumenon device.
 */
public class NoumenonDeviceConnReq extends BasicDeviceReq
{
    @b (b = "from")
    private int from;

    @b (b = "type")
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
        e jsonBuilder = new e ();
        jsonBuilder.a ("noumenon_device_req", a_2.b (this));
        return jsonBuilder.a ();
    }

    @Override
    public String toString ()
    {
        return "NoumenonDeviceConnReq{" + super.toString () + ", from=" + from + ", type=" + type + "}";
    }
}
