/*
 * Holds a device id, a key string with a separate length value, an error code, a serial number and
 * a source value, and on dispatch hands itself to a new LocalKeyNotify. The key and len are stored
 * apart, so nothing here checks that len matches the key's length.
 */
package com.galdarix.uhome.smart.protocol.message;

import com.galdarix.uhome.smart.notify.LocalKeyNotify;
import com.galdarix.uhome.usdk.base.json.BasicNotify;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

/**
 * Local key handed to a smart device. Sent by the core as "smart_local_key_notify".
 */
public class LocalKeyMessage extends BasicNotify {

    private String devId;
    private String key;
    /**
     * Only setLen assigns this. It stays 0 when never set, even if key is not empty.
     */
    private int len;
    private int err;
    private int sn;
    private int from;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getLen() {
        return len;
    }

    public void setLen(int len) {
        this.len = len;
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
        // A new handler is built for each dispatch. BasicNotify.dispatch ignores a null one.
        return new LocalKeyNotify();
    }

    @Override
    public String toString() {
        return "LocalKeyMessage{"
                + "devId=" + devId
                + ", key=" + key
                + ", len=" + len
                + ", err=" + err
                + ", sn=" + sn
                + ", from=" + from + '}';
    }
}
