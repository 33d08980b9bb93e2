package com.galdarix.uhome.control.base.json.resp;

import com.galdarix.library.a.a.b;
import com.galdarix.uhome.usdk.base.json.BasicResp;

/**
 * Bind result holding only devId and reason; it extends BasicResp directly, so span and code are
 * absent.
 */
public class CloudBindDeviceResp extends BasicResp
{
    @b (b = "devId")
    private String devId;
    @b (b = "reason")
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
