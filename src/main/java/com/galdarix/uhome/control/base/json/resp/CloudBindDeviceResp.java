/*
 * Response to a cloud bind call that holds a devId and an int reason. It extends BasicResp
 * directly rather than BasicDeviceResp, so it has no span or code field and does not override
 * toString.
 */
package com.galdarix.uhome.control.base.json.resp;

import com.alibaba.fastjson.annotation.JSONField;
import com.galdarix.uhome.usdk.base.json.BasicResp;

public class CloudBindDeviceResp extends BasicResp
{
    @JSONField(name = "devId")
    private String devId;
    @JSONField(name = "reason")
    private int reason;

    public String getDevId ()
    {
        return devId;
    }

    public void setDevId (String devId)
    {
        this.devId = devId;
    }

    public int getReason ()
    {
        return reason;
    }

    public void setReason (int reason)
    {
        this.reason = reason;
    }
}
