/*
 * Carries the name and new value of one device attribute, with a serial number and a source value,
 * and dispatch passes the message to a new WriteNotify.
 */
package com.galdarix.uhome.smart.protocol.message;

import com.galdarix.uhome.smart.notify.WriteNotify;
import com.galdarix.uhome.usdk.base.json.BasicNotify;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

/**
 * Attribute write request for a smart device. Sent by the core as "smart_write_notify".
 */
public class WriteMessage extends BasicNotify {

    private String devId;
    private int sn;
    private String name;
    /**
     * Kept as text whatever the attribute's type. Nothing here parses or checks it, and it is null
     * until setValue runs.
     */
    private String value;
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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    @Override
    protected NotifyHandler getNotifyHandler() {
        return new WriteNotify();
    }

    @Override
    public String toString() {
        // An unset name or value prints as null, which reads the same as the string null sent as
        // data.
        return "WriteMessage{"
                + "devId=" + devId
                + ", sn=" + sn
                + ", name=" + name
                + ", value=" + value
                + ", from=" + from + '}';
    }
}
