/*
 * Describes one data field of a device command: its command id, name, type, length and step, the
 * device it belongs to, value limits with their meanings, and an optional list of enumerated
 * values. It also has a linkage-condition flag, a not-for-action flag and a selected flag. It is
 * Serializable and holds only state set through setters. The three flags are false until set.
 */
package com.zy.mcc.bean;

import java.io.Serializable;
import java.util.List;

public class NewFieldInfo implements Serializable {
    private String cmdId;//下位机返回命令id
    private String name;
    private String desc;
    /**
     * dataType, step and dataLength are strings, so numeric use needs parsing; for example, a
     * length of "3" is text here, not an int.
     */
    private String dataType;
    private String step;
    private String dataLength;
    private String devTid;//设备id
    /**
     * The flags are primitive booleans, so an unset value reads as false rather than null.
     * notForAction and checked follow the same rule.
     */
    private boolean usedForIFTTT;//为true表示可用于联动条件
    private boolean notForAction;
    private boolean checked;//是否选中
    private String extExpand;
    /**
     * maxValue and minValue are kept as text, with separate meaning strings. Nothing here checks
     * that the minimum is below the maximum.
     */
    private String maxValue;
    private String minValue;
    private String maxValueMean;
    private String minValueMean;
    /**
     * The setter keeps the given list reference and the getter returns that same list, so a change
     * made through either is seen by the other.
     */
    private List<Enumeration> enumeration;

    public String getCmdId() {
        return cmdId;
    }

    public void setCmdId(String cmdId) {
        this.cmdId = cmdId;
    }

    public boolean isNotForAction() {
        return notForAction;
    }

    public void setNotForAction(boolean notForAction) {
        this.notForAction = notForAction;
    }

    public String getExtExpand() {
        return extExpand;
    }

    public void setExtExpand(String extExpand) {
        this.extExpand = extExpand;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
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

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getDataLength() {
        return dataLength;
    }

    public void setDataLength(String dataLength) {
        this.dataLength = dataLength;
    }

    public String getDevTid() {
        return devTid;
    }

    public void setDevTid(String devTid) {
        this.devTid = devTid;
    }

    public boolean isUsedForIFTTT() {
        return usedForIFTTT;
    }

    public void setUsedForIFTTT(boolean usedForIFTTT) {
        this.usedForIFTTT = usedForIFTTT;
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

    public String getMaxValueMean() {
        return maxValueMean;
    }

    public void setMaxValueMean(String maxValueMean) {
        this.maxValueMean = maxValueMean;
    }

    public String getMinValueMean() {
        return minValueMean;
    }

    public void setMinValueMean(String minValueMean) {
        this.minValueMean = minValueMean;
    }

    public List<Enumeration> getEnumeration() {
        return enumeration;
    }

    public void setEnumeration(List<Enumeration> enumeration) {
        this.enumeration = enumeration;
    }

    @Override
    public String toString() {
        // The output is labelled FieldInfo and covers name through enumeration. cmdId,
        // notForAction, checked and extExpand are not printed, so two objects that differ only in
        // those fields print alike.
        return "FieldInfo{" +
                ", name='" + name + '\'' +
                ", desc='" + desc + '\'' +
                ", dataType='" + dataType + '\'' +
                ", step='" + step + '\'' +
                ", dataLength='" + dataLength + '\'' +
                ", devTid='" + devTid + '\'' +
                ", usedForIFTTT=" + usedForIFTTT +
                ", maxValue='" + maxValue + '\'' +
                ", minValue='" + minValue + '\'' +
                ", maxValueMean='" + maxValueMean + '\'' +
                ", minValueMean='" + minValueMean + '\'' +
                ", enumeration=" + enumeration +
                '}';
    }
}
