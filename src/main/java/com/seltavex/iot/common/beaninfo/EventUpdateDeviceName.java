/*
 * Event payload for a device rename, filled through setters, that carries both an id and a list
 * position plus the new deviceName. Receivers can match either way, but pos is text and must be
 * parsed before use as a number.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

/**
 * 设备改名 通知设备列表、房间和设备详情
 */
public class EventUpdateDeviceName implements Serializable {
    private String id;//设备id
    private String pos;//列表位置
    private String deviceName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
