/*
 * Holds the push message text unparsed; receivers parse it themselves, and the constructor accepts
 * any value, null or malformed text included.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

/**
 * 推送服务收到设备状态变化 通知设备界面，message 为设备信息json（含 extDevId、field）
 */
public class EventNettyServiceToDeviceWebDetail implements Serializable {
    private String message;//设备信息json

    public EventNettyServiceToDeviceWebDetail(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
