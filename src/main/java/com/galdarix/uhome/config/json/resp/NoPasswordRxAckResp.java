/*
 * Response that carries a devId and an scm string, bound to the JSON keys devId and scm, alongside
 * the inherited sn and errNo. toString prints these together with both fields.
 */
package com.galdarix.uhome.config.json.resp;

import com.alibaba.fastjson.annotation.JSONField;
import com.galdarix.uhome.usdk.base.json.BasicResp;

public class NoPasswordRxAckResp extends BasicResp {
    @JSONField(name = "devId")
    private String devId;
    @JSONField(name = "scm")
    private String scm;

    public String getDevId()
    {
        return this.devId;
    }

    public void setDevId(String devId)
    {
        this.devId = devId;
    }

    public String getScm()
    {
        return this.scm;
    }

    public void setScm(String scm)
    {
        this.scm = scm;
    }

    @Override
    public String toString() {
        return "NoPasswordRxAckResp{" +
                "sn=" + getSn() +
                ", errNo=" + getErrNo() +
                ", devId='" + this.devId +
                ", scm='" + this.scm +
                '}';
    }
}
