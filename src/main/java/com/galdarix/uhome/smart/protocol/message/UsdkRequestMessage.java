/*
 * Carries a device id, a serial number, a request type and a source value, and dispatch hands the
 * message to a new UsdkRequestNotify. The type is a raw int, so this class does not limit it to
 * add or remove values.
 */
package com.galdarix.uhome.smart.protocol.message;

import com.galdarix.uhome.smart.notify.UsdkRequestNotify;
import com.galdarix.uhome.usdk.base.json.BasicNotify;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

/**
 * A local client asks to add or remove its session with a smart device. Sent by the core as "smart_usdk_request_notify".
 */
public class UsdkRequestMessage extends BasicNotify {

    private String devId;
    private int sn;
    /**
     * Stored without a check. It is 0 until setType runs, so an unset type cannot be told apart
     * from a type sent as 0.
     */
    private int type;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    @Override
    protected NotifyHandler getNotifyHandler() {
        // A new handler is built for each dispatch.
        return new UsdkRequestNotify();
    }

    @Override
    public String toString() {
        return "UsdkRequestMessage{"
                + "devId=" + devId
                + ", sn=" + sn
                + ", type=" + type
                + ", from=" + from + '}';
    }
}
