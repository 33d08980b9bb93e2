/*
 * Response to a softap configuration request that adds a reason code and a softapConfigMode, bound
 * to JSON keys of the same names, to the inherited sn and errNo. Both are ints and stay 0 when
 * their key is absent.
 */
package com.galdarix.uhome.config.json.resp;

import com.alibaba.fastjson.annotation.JSONField;
import com.galdarix.uhome.usdk.base.json.BasicResp;

public class SoftapConfigResp extends BasicResp {
    @JSONField(name = "reason")
    private int reason;

    @JSONField(name = "softapConfigMode")
    private int softapConfigMode;

    public int getReason() {
        return reason;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public int getSoftapConfigMode() {
        return softapConfigMode;
    }

    public void setSoftapConfigMode(int softapConfigMode) {
        this.softapConfigMode = softapConfigMode;
    }

    @Override
    public String toString() {
        return "SoftapConfigResp{" +
                "sn=" + getSn() +
                ", errNo=" + getErrNo() +
                ", reason=" + reason +
                ", softapConfigMode=" + softapConfigMode +
                '}';
    }
}
