/*
 * Keeps every field of the operation response and only wraps its toString output in this class's
 * name.
 */
package com.galdarix.uhome.control.noumenon.protocol.resp;

import com.galdarix.uhome.control.base.json.resp.DeviceOperResp;

/**
 * Response to a noumenon device operation.
 */
public class NoumenonDeviceOperResp extends DeviceOperResp
{
    @Override
    public String toString ()
    {
        return "NoumenonDeviceOperResp{" + super.toString () + "}";
    }
}
