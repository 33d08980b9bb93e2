/*
 * Single string field; callers compare it as text against the values listed below, and no parsing
 * happens here.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

/**
 * 设备快捷开关的状态值：value 为 "-1" 未设置、"0" 关、"1" 开。
 */
public class DeviceQuickInfo implements Serializable {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
