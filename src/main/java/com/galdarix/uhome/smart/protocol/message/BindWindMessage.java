/*
 * Carries devId, sn, err and from for a bind window result, and getNotifyHandler returns a
 * BindWindNotify to process it. No field is annotated, so the keys come from the bean property
 * names.
 */
package com.galdarix.uhome.smart.protocol.message;

import com.galdarix.uhome.smart.notify.BindWindNotify;
import com.galdarix.uhome.usdk.base.json.BasicNotify;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

/**
 * Result of opening a smart device's bind window. Sent by the core as "smart_bind_window_notify".
 */
public class BindWindMessage extends BasicNotify {

    private String devId;
    /**
     * Kept as a String, unlike the int sn of the bind result message, so its value is not parsed
     * as a number.
     */
    private String sn;
    /**
     * err is 0 unless set.
     */
    private int err;
    private int from;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    @Override
    protected NotifyHandler getNotifyHandler() {
        // Built afresh on each call.
        return new BindWindNotify();
    }

    @Override
    public String toString() {
        return "BindWindMessage{"
                + "devId=" + devId
                + ", sn=" + sn
                + ", err=" + err
                + ", from=" + from + '}';
    }
}
