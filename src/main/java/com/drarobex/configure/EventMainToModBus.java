/*
 * Carries one device name as an event payload; the name is set at construction and cannot change.
 */
package com.drarobex.configure;

import java.io.Serializable;

/**
 * 主页收到网关上报的新入网设备，转给 ModBus 配网页面显示其名称
 */
public class EventMainToModBus implements Serializable {
    private String deviceName;

    public EventMainToModBus(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceName() {
        return deviceName;
    }
}
