/*
 * Carries one trace record from the cloud link: a trace id, bid, bname, sys and a numeric code. As
 * a BasicNotify subclass it supplies its own handler through getNotifyHandler, which returns a
 * TraceCallbackHandler.
 */
package com.galdarix.uhome.control.cloud.json.notify;

import com.alibaba.fastjson.annotation.JSONField;
import com.galdarix.uhome.control.cloud.event.TraceCallbackHandler;
import com.galdarix.uhome.usdk.base.json.BasicNotify;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

/**
 * Trace record the cloud link reports back for one business request.
 */
public class CloudTraceCbNotify extends BasicNotify {
    @JSONField(name = "traceId")
    private String traceId;

    /**
     * bid and bname are kept as given, and nothing here checks their content.
     */
    @JSONField(name = "bid")
    private String bid;

    @JSONField(name = "bname")
    private String bname;

    @JSONField(name = "sys")
    private String sys;

    /**
     * Kept as an int, so it is 0 unless set.
     */
    @JSONField(name = "code")
    private int code;

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getBname() {
        return bname;
    }

    public void setBname(String bname) {
        this.bname = bname;
    }

    public String getSys() {
        return sys;
    }

    public void setSys(String sys) {
        this.sys = sys;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    protected NotifyHandler getNotifyHandler() {
        // A new handler is made on every call, so no handler object is shared between
        // notifications.
        return new TraceCallbackHandler();
    }

    @Override
    public String toString() {
        return "CloudTraceCbNotify{"
                + "traceId=" + traceId
                + ", bid=" + bid
                + ", bname=" + bname
                + ", sys=" + sys
                + ", code=" + code + '}';
    }
}
