/*
 * Carries a device id, an error code, a serial number and a source value from a core notification,
 * and dispatch hands the whole message to a new CloudNotify. In this class only the setters assign
 * the fields, so an unset field reads as null or 0.
 */
package com.galdarix.uhome.smart.protocol.message;

import com.galdarix.uhome.smart.notify.CloudNotify;
import com.galdarix.uhome.usdk.base.json.BasicNotify;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

/**
 * Cloud message with an error code for a smart device. Sent by the core as "smart_cloud_notify".
 */
public class CloudMessage extends BasicNotify {

    private String devId;
    private int err;
    private int sn;
    private int from;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public int getSn() {
        return sn;
    }

    public void setSn(int sn) {
        this.sn = sn;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    @Override
    protected NotifyHandler getNotifyHandler() {
        // A new handler is built on each call. BasicNotify.dispatch skips a null result, so
        // returning null here would drop the message without notice.
        return new CloudNotify();
    }

    @Override
    public String toString() {
        return "CloudMessage{"
                + "devId=" + devId
                + ", err=" + err
                + ", sn=" + sn
                + ", from=" + from + '}';
    }
}
