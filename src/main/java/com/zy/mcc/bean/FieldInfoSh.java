/*
 * One property from a device's protocol, with its limits and enumerated values. Only cmdId and
 * checked can be changed here. Every other field stays as filled when the object was built, e.g.
 * by deserialization.
 */
package com.zy.mcc.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 设备协议中的属性
 */
public class FieldInfoSh implements Serializable {
    private String cmdId;
    private String name;
    private String desc;
    private String type;
    /**
     * maxValue, minValue and step are text and may be null, so callers must parse them before any
     * numeric range check.
     */
    private String maxValue;
    private String minValue;
    private String step;
    /**
     * Primitive booleans read false until a value is set.
     */
    private boolean usedForIFTTT;
    private boolean checked;
    private List<EnumerationSh> enumeration;

    public String getCmdId() {
        return cmdId;
    }

    public void setCmdId(String cmdId) {
        this.cmdId = cmdId;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getType() {
        return type;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public String getMinValue() {
        return minValue;
    }

    public String getStep() {
        return step;
    }

    public boolean isUsedForIFTTT() {
        return usedForIFTTT;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public List<EnumerationSh> getEnumeration() {
        return enumeration;
    }
}
