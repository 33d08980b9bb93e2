/*
 * Wraps a single uuid string, which stays null until setUuid is called.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

/**
 * 阿里平台上的用户设备。
 */
public class UserDeviceAliInfo implements Serializable {
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
