/*
 * Carries one message text unchanged; with no setter, content keeps its constructor value.
 */
package com.zy.mcc.bean;

import java.io.Serializable;

/**
 * 主页收到的设备消息（如子设备入网结果），转给正在配网的页面
 */
public class EventAddDeviceToMain implements Serializable {
    private String content;

    public EventAddDeviceToMain(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
