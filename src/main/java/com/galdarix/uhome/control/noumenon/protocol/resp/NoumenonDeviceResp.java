package com.galdarix.uhome.control.noumenon.protocol.resp;

import com.galdarix.uhome.control.base.json.resp.BasicDeviceResp;

/**
 * Response to a noumenon device connect or disconnect request.
 */
public class NoumenonDeviceResp extends BasicDeviceResp
{
    @Override
    public String toString ()
    {
        // Wraps the parent's text so logs name this subclass.
        return "NoumenonDeviceResp{" + super.toString () + "}";
    }
}
