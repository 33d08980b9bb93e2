/*
 * Base response for device calls, which adds a devId, an int reason and the Strings span and code
 * to what BasicResp holds. The @JSONField names set the JSON keys these fields bind to. Every
 * setter stores its value without checks. Subclasses extend this class with extra fields and wrap
 * its toString.
 */
package com.galdarix.uhome.control.base.json.resp;

import com.alibaba.fastjson.annotation.JSONField;
import com.galdarix.uhome.usdk.base.json.BasicResp;

public class BasicDeviceResp extends BasicResp
{
    @JSONField(name = "devId")
    private String devId;

    @JSONField(name = "reason")
    private int reason;

    @JSONField(name = "span")
    private String span;

    @JSONField(name = "code")
    private String code;

    /**
     * Leaves every field at its default: null for devId, span and code, and 0 for reason.
     */
    public BasicDeviceResp ()
    {
        super ();
    }

    /**
     * Sets only devId; reason stays 0, and span and code stay null.
     */
    public BasicDeviceResp (String devId)
    {
        super ();
        this.devId = devId;
    }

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

    public String getSpan ()
    {
        return span;
    }

    public void setSpan (String span)
    {
        this.span = span;
    }

    public String getCode ()
    {
        return code;
    }

    public void setCode (String code)
    {
        this.code = code;
    }

    @Override
    public String toString ()
    {
        // Subclasses insert this whole string inside their own braces.
        return "BasicDeviceResp{" + super.toString () + ", devId=" + devId + ", reason=" + reason + ", span=" + span
                + ", code=" + code + "}";
    }
}
