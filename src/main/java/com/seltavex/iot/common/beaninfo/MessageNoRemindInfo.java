/*
 * Holds a device's uuid and name together with its push_disabled flag. The flag stays a String,
 * not a boolean, so "1" and "0" must be compared as text, and nothing here rejects other values.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

/**
 * 设备消息免打扰设置：push_disabled 为 "1" 不推送、"0" 推送。
 */
public class MessageNoRemindInfo implements Serializable {
    private String uuid;//设备id
    private String deviceName;
    private String push_disabled;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getPush_disabled() {
        return push_disabled;
    }

    public void setPush_disabled(String push_disabled) {
        this.push_disabled = push_disabled;
    }
}
