/*
 * Holds the parsed configuration response: an error text, a second numeric error field and the
 * uplusId. BleConfigService hands the uplusId to the caller on success. The main result code is
 * the inherited getErrNo.
 */
package com.galdarix.uhome.ble.user.json.resp;

import com.alibaba.fastjson.annotation.JSONField;
import com.galdarix.uhome.usdk.base.json.BasicResp;

public class BleConfigResp extends BasicResp {
    @JSONField(name = "errInfo")
    private String errInfo;
    /**
     * Read only when the response errNo is -935. In that case BleConfigService maps this value,
     * not errNo, to the error it reports.
     */
    @JSONField(name = "error")
    private int error;
    @JSONField(name = "uplusId")
    private String uplusId;

    public String getErrInfo() {
        return this.errInfo;
    }

    public void setErrInfo(String errInfo) {
        this.errInfo = errInfo;
    }

    public int getError() {
        return this.error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getUplusId() {
        return this.uplusId;
    }

    public void setUplusId(String uplusId) {
        this.uplusId = uplusId;
    }

    public String toString() {
        return "BleConfigResp{" + super.toString() + ",errInfo=" + this.errInfo + ",error=" + this.error + ",uplusId=" +
            this.uplusId + "}";
    }
}
