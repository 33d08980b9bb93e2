/*
 * Adds one text field, info, to the common device response; toString shows it after the inherited
 * fields.
 */
package com.galdarix.uhome.control.base.json.resp;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Response carrying the bind information text read from the device.
 */
public class DeviceBindInfoResp extends BasicDeviceResp
{
    /**
     * Stays null if nothing sets it.
     */
    @JSONField(name = "info")
    private String info;

    public String getInfo ()
    {
        return info;
    }

    public void setInfo (String info)
    {
        this.info = info;
    }

    @Override
    public String toString ()
    {
        return "DeviceBindInfoResp{" + super.toString () + ", info=" + info + "}";
    }
}
