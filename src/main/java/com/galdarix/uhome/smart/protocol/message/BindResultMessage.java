/*
 * Carries devId, sn, result and from for a bind result and hands itself to a BindResultNotify
 * handler through getNotifyHandler. There are no @JSONField annotations, so the bean names devId,
 * sn, result and from serve as the keys.
 */
package com.galdarix.uhome.smart.protocol.message;

import com.galdarix.uhome.smart.notify.BindResultNotify;
import com.galdarix.uhome.usdk.base.json.BasicNotify;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

/**
 * Result of binding a smart device. Sent by the core as "smart_bind_result_notify".
 */
public class BindResultMessage extends BasicNotify {

    private String devId;
    /**
     * sn is an int here, while the bind window message keeps its sn as text.
     */
    private int sn;
    /**
     * result reads 0 unless set.
     */
    private int result;
    private int from;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public int getSn() {
        return sn;
    }

    public void setSn(int sn) {
        this.sn = sn;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    @Override
    protected NotifyHandler getNotifyHandler() {
        return new BindResultNotify();
    }

    @Override
    public String toString() {
        return "BindResultMessage{"
                + "devId=" + devId
                + ", sn=" + sn
                + ", result=" + result
                + ", from=" + from + '}';
    }
}
