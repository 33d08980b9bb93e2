/*
 * Abstract base for device requests, adding a devId, checked when set, to what BasicReq carries.
 * Each request subclass shown serializes devId along with its own fields.
 */
package com.galdarix.uhome.control.base.json.req;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.galdarix.uhome.usdk.base.json.BasicReq;

public abstract class BasicDeviceReq extends BasicReq
{
    @JSONField(name = "devId")
    private String devId;

    protected BasicDeviceReq ()
    {

    }

    public String getDevId ()
    {
        return devId;
    }

    /**
     * TextUtils.isEmpty is true for null and for "", so both throw, but a lone space passes. Until
     * this is called, devId stays null.
     */
    public void setDevId (String devId)
    {
        if (TextUtils.isEmpty (devId))
        {
            throw new IllegalArgumentException ("BasicDeviceReq devId is empty");
        }

        this.devId = devId;
    }

    @Override
    public String toString ()
    {
        return "BasicDeviceReq{" + super.toString () + "devId=" + devId + "}";
    }
}
