package com.galdarix.uhome.usdk.api;

import com.galdarix.uhome.smart.device.DeviceStatus;

/**
 * Answer of a DeviceChannel to a status query: the value read for the request.
 */
public class StatusResult {
    private DeviceStatus status;

    /**
     * Each result owns one DeviceStatus, built from the request's sn.
     */
    public StatusResult(int reqSn) {
        status = new DeviceStatus(reqSn);
    }

    public void setValue(String value) {
        status.setValue(value);
    }

    /**
     * Returns that same object, so a later setValue still shows in it.
     */
    public DeviceStatus getStatus() {
        return status;
    }
}
