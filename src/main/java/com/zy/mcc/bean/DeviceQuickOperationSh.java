/*
 * Describes one quick operation of a device. Every field is read-only except value, which setValue
 * can replace with a newer current state.
 */
package com.zy.mcc.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 设备的快捷操作：functionType 为 SHOW / CONTROL / SHOW_CONTROL，param 为属性名，value 为当前值
 */
public class DeviceQuickOperationSh implements Serializable {
    private String cmdId;
    private String param;
    private String functionType;
    private String showType;
    private String value;
    private List<DevicePropertyContentSh> contents;

    public String getCmdId() {
        return cmdId;
    }

    public String getParam() {
        return param;
    }

    public String getFunctionType() {
        return functionType;
    }

    public String getShowType() {
        return showType;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Returns the stored list itself, so callers share it and can change it.
     */
    public List<DevicePropertyContentSh> getContents() {
        return contents;
    }
}
