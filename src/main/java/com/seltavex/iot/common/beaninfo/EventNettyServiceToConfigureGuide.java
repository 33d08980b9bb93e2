/*
 * Event payload wrapping one raw JSON string from the push service; the receiver parses it, since
 * nothing here reads or checks its contents.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

/**
 * 推送服务收到设备入网消息 通知配网引导界面结束配网
 */
public class EventNettyServiceToConfigureGuide implements Serializable {
    private String message;//设备信息json

    public EventNettyServiceToConfigureGuide(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
