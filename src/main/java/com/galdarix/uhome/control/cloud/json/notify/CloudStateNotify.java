/*
 * Carries a cloud channel state change as a state string and an errNo code, read from the JSON
 * keys of the same names, and routes it to a CloudStateHandler.
 */
package com.galdarix.uhome.control.cloud.json.notify;

import com.alibaba.fastjson.annotation.JSONField;
import com.galdarix.uhome.control.cloud.event.CloudStateHandler;
import com.galdarix.uhome.usdk.base.json.BasicNotify;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

public class CloudStateNotify extends BasicNotify {


    @JSONField(name = "state")
    private String state;

    /**
     * A primitive int, so it holds 0 when the JSON has no errNo key and cannot be told apart from
     * an explicit 0.
     */
    @JSONField(name = "errNo")
    private int errNo;

    protected CloudStateNotify() {
        super();
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getErrNo() {
        return errNo;
    }

    public void setErrNo(int errNo) {
        this.errNo = errNo;
    }

    @Override
    protected NotifyHandler getNotifyHandler() {
        // A new handler per call, as in the other notify classes shown.
        return new CloudStateHandler();
    }

    @Override
    public String toString() {
        return "CloudStateNotify{"
                + "state=" + state + ", errNo=" + errNo + '}';
    }
}
