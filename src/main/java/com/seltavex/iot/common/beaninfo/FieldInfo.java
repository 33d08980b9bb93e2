/*
 * Describes one device attribute: its command id, name, description and owning device, a numeric
 * range and step, and whether it can serve as a linkage condition. For enumerated attributes it
 * also holds the list of allowed Enumeration values.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;
import java.util.List;

/**
 * 设备协议里的一个属性字段。
 */
public class FieldInfo implements Serializable {
    private String cmdId;//下位机返回命令id
    private String name;
    private String desc;
    private String devTid;//设备id
    /**
     * step, maxValue and minValue are kept as text, so code building a range or slider must parse
     * them and handle null or non-numeric values itself.
     */
    private String step;
    private String maxValue;
    private String minValue;
    private boolean usedForIFTTT;//为true表示可用于联动条件
    /**
     * Stays null unless set, so an attribute without enumerated values may give null rather than
     * an empty list.
     */
    private List<Enumeration> enumeration;

    public String getCmdId() {
        return cmdId;
    }

    public void setCmdId(String cmdId) {
        this.cmdId = cmdId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDevTid() {
        return devTid;
    }

    public void setDevTid(String devTid) {
        this.devTid = devTid;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(String maxValue) {
        this.maxValue = maxValue;
    }

    public String getMinValue() {
        return minValue;
    }

    public void setMinValue(String minValue) {
        this.minValue = minValue;
    }

    /**
     * The flag defaults to false, so a payload that omits it marks the attribute as unusable for
     * linkage conditions.
     */
    public boolean getUsedForIFTTT() {
        return usedForIFTTT;
    }

    public void setUsedForIFTTT(boolean usedForIFTTT) {
        this.usedForIFTTT = usedForIFTTT;
    }

    public List<Enumeration> getEnumeration() {
        return enumeration;
    }

    public void setEnumeration(List<Enumeration> enumeration) {
        this.enumeration = enumeration;
    }
}
