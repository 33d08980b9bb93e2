/*
 * Read-only value and description pair; with no setters, both stay null unless deserialization
 * fills them.
 */
package com.zy.mcc.bean;

import java.io.Serializable;

/**
 * 快捷操作的可选值及其说明
 */
public class DevicePropertyContentSh implements Serializable {
    private String value;
    private String desc;

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}
