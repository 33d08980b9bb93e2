/*
 * Device notification carrying an online state and an error number. The state is checked and
 * normalised in setState before it is stored, and getNotifyHandler returns a new
 * StateNotifyHandler for each call.
 */
package com.galdarix.uhome.control.base.json.notify;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.galdarix.uhome.control.base.event.StateNotifyHandler;
import com.galdarix.uhome.control.base.json.ProtocolConst;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

public class DeviceStateNotify extends BasicDeviceNotify {

    @JSONField(name = "state")
    private String state;

    /**
     * Stays 0 when errNo has not been set, since it is a primitive int.
     */
    @JSONField(name = "errNo")
    private int errNo;

    protected DeviceStateNotify() {
    }

    public String getState() {
        return state;
    }

    /**
     * Only CONNECT_FAILED, CONNECTING or CONNECTED are accepted; null, empty or any other text
     * throws IllegalArgumentException.
     */
    public void setState(String state) {
        if (TextUtils.isEmpty(state) || !state.matches(ProtocolConst.ONLINE_STATE_PATTERN)) {
            throw new IllegalArgumentException("Invalid device onlineState:" + state);
        }

        // CONNECT_FAILED is stored as offline, so "CONNECT_FAILED" becomes "STATUS_OFFLINE".
        state = state.equals(ProtocolConst.ONLINE_STATE_CONNECT_FAILED) ?
                ProtocolConst.ONLINE_STATE_OFFLINE :
                state;
        // The stored value always has the prefix, e.g. "CONNECTING" becomes "STATUS_CONNECTING".
        this.state = ProtocolConst.ONLINE_STATE_PREFIX + state;
    }

    public int getErrNo() {
        return errNo;
    }

    public void setErrNo(int errNo) {
        this.errNo = errNo;
    }

    @Override
    protected NotifyHandler getNotifyHandler() {
        return new StateNotifyHandler();
    }

    @Override
    public String toString() {
        // state prints as null if setState has never run.
        return "DeviceStateNotify{" +
                super.toString() +
                ", state=" + state +
                ", errNo=" + errNo +
                '}';
    }
}
