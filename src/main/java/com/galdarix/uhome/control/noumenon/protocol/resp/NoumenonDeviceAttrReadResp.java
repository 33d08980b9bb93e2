package com.galdarix.uhome.control.noumenon.protocol.resp;

import com.galdarix.uhome.control.base.json.resp.DeviceAttrReadResp;

/**
 * Response to a noumenon device attribute read.
 */
public class NoumenonDeviceAttrReadResp extends DeviceAttrReadResp
{
    @Override
    public String toString ()
    {
        // Wraps the parent's text so logs name this subclass.
        return "NoumenonDeviceAttrReadResp{" + super.toString () + "}";
    }
}
