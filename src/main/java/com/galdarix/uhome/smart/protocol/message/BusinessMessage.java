/*
 * Carries devId, type, data and from for business data and passes itself to a BusinessNotify
 * handler through getNotifyHandler. The fields are plain bean properties without annotations, so
 * each key is the property name.
 */
package com.galdarix.uhome.smart.protocol.message;

import com.galdarix.uhome.smart.notify.BusinessNotify;
import com.galdarix.uhome.usdk.base.json.BasicNotify;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

/**
 * Business data sent down to a smart device; data is Base64 text. Sent by the core as "smart_business_notify".
 */
public class BusinessMessage extends BasicNotify {

    private String devId;
    /**
     * type is free text; no value is checked here.
     */
    private String type;
    /**
     * Stays in Base64 text form here; nothing in this class decodes it.
     */
    private String data;
    private int from;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    @Override
    protected NotifyHandler getNotifyHandler() {
        return new BusinessNotify();
    }

    @Override
    public String toString() {
        // toString prints data in full, so a large payload makes a long log line.
        return "BusinessMessage{"
                + "devId=" + devId
                + ", type=" + type
                + ", data=" + data
                + ", from=" + from + '}';
    }
}
