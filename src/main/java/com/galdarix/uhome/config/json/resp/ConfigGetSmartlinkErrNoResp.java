/*
 * Response that adds a smartlinkErrNo and a reason code, read from the JSON keys of the same
 * names, to the inherited sn and errNo. Both are plain ints, so a key missing from the message
 * leaves its field at 0.
 */
package com.galdarix.uhome.config.json.resp;

import com.alibaba.fastjson.annotation.JSONField;
import com.galdarix.uhome.usdk.base.json.BasicResp;

public class ConfigGetSmartlinkErrNoResp extends BasicResp {
    @JSONField(name = "smartlinkErrNo")
    private int smartlinkErrNo;

    @JSONField(name = "reason")
    private int reason;

    public int getSmartlinkErrNo() {
        return smartlinkErrNo;
    }

    public void setSmartlinkErrNo(int smartlinkErrNo) {
        this.smartlinkErrNo = smartlinkErrNo;
    }

    public int getReason() {
        return reason;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "ConfigGetSmartlinkErrNoResp{" +
                "sn=" + getSn() +
                ", errNo=" + getErrNo() +
                ", reason=" + reason +
                ", smartlinkErrNo=" + smartlinkErrNo +
                '}';
    }
}
