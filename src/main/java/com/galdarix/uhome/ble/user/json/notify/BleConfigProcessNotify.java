/*
 * Fastjson reads the sn, state and error fields of a BLE configuration progress message into this
 * notify. getNotifyHandler then gives it a ConfigProcessHandler to act on it.
 */
package com.galdarix.uhome.ble.user.json.notify;

import com.alibaba.fastjson.annotation.JSONField;
import com.galdarix.uhome.ble.user.listener.ConfigProcessHandler;
import com.galdarix.uhome.usdk.base.json.BasicNotify;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

/**
 * Progress of a BLE configuration: the configuration's sn, the state reached and its error.
 */
public class BleConfigProcessNotify extends BasicNotify {
    /**
     * The JSON names match the field names; any field missing from the message stays 0, the int
     * default.
     */
    @JSONField(name = "sn")
    private int sn;

    @JSONField(name = "state")
    private int state;

    @JSONField(name = "error")
    private int error;

    public int getSn() {
        return sn;
    }

    public void setSn(int sn) {
        this.sn = sn;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    @Override
    protected NotifyHandler getNotifyHandler() {
        // A new handler on each call, so no handler is shared between notifies.
        return new ConfigProcessHandler();
    }

    @Override
    public String toString() {
        return "BleConfigProcessNotify{" + "sn=" + sn + ", state=" + state + ", error=" + error + '}';
    }
}
