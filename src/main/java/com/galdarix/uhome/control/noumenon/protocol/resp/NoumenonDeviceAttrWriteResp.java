/*
 * Adds nothing to the inherited write response; it only changes toString so log lines show this
 * class name around the parent's text.
 */
package com.galdarix.uhome.control.noumenon.protocol.resp;

import com.galdarix.uhome.control.base.json.resp.DeviceAttrWriteResp;

/**
 * Response to a noumenon device attribute write.
 */
public class NoumenonDeviceAttrWriteResp extends DeviceAttrWriteResp
{
    @Override
    public String toString ()
    {
        return "NoumenonDeviceAttrWriteResp{" + super.toString () + "}";
    }
}
