/*
 * Names one attribute of one device to be read, with a serial number and a source value, and
 * dispatch hands the message to a new ReadNotify. String fields stay null and ints stay 0 until
 * set.
 */
package com.galdarix.uhome.smart.protocol.message;

import com.galdarix.uhome.smart.notify.ReadNotify;
import com.galdarix.uhome.usdk.base.json.BasicNotify;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

/**
 * Attribute read request for a smart device. Sent by the core as "smart_read_notify".
 */
public class ReadMessage extends BasicNotify {

    private String devId;
    private int sn;
    /**
     * The attribute name is kept as a plain string, and nothing here checks that it is non-empty.
     */
    private String name;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    @Override
    protected NotifyHandler getNotifyHandler() {
        return new ReadNotify();
    }

    @Override
    public String toString() {
        // String concatenation prints an unset devId or name as the text null.
        return "ReadMessage{"
                + "devId=" + devId
                + ", sn=" + sn
                + ", name=" + name
                + ", from=" + from + '}';
    }
}
