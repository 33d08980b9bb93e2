package com.galdarix.uhome.control.base.json.resp;

/**
 * Response to setting a device's gateway; it holds only the common device response fields.
 */
public class DeviceSetGatewayResp extends BasicDeviceResp
{
    @Override
    public String toString ()
    {
        // There are no fields of its own, so only the BasicDeviceResp part is printed.
        return "DeviceSetGatewayResp{" + super.toString () + "}";
    }
}
