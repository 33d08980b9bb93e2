/*
 * Holds the two fields fastjson fills from a response body and, when dispatched, passes the whole
 * response to the ResponseDispatcher singleton.
 */
package com.galdarix.uhome.usdk.base.json;

import com.alibaba.fastjson.annotation.JSONField;
import com.galdarix.uhome.usdk.base.request.ResponseDispatcher;

/**
 * Response to a request, matched to it by sn. errNo 0 means success.
 */
public class BasicResp extends InComing {

    /**
     * The annotations fix the JSON key names, so renaming a Java field leaves parsing unchanged.
     */
    @JSONField(name = "sn")
    private int sn;

    @JSONField(name = "errNo")
    private int errNo;

    public int getSn() {
        return sn;
    }

    public void setSn(int sn) {
        this.sn = sn;
    }

    public int getErrNo() {
        return errNo;
    }

    public void setErrNo(int errNo) {
        this.errNo = errNo;
    }

    @Override
    protected void dispatch() {
        ResponseDispatcher.getInstance().dispatch(this);
    }

    @Override
    public String toString() {
        return "sn=" + sn + ", errNo=" + errNo;
    }
}
