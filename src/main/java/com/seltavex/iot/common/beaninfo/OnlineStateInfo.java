/*
 * Wraps a single string value. Nothing restricts it to the two documented states, so callers
 * compare text.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

/**
 * 设备在线状态：value 为 "on" 或 "off"。
 */
public class OnlineStateInfo implements Serializable {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
