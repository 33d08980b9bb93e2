/*
 * Flat serializable container for a limiting condition's parameters. One group of fields names a
 * device property and a comparison (device, cmdId, property, compare type and value). Another
 * group describes a time range (dates, format, zone, repeat). Description texts sit beside several
 * raw values, each set through its own accessor. No method here relates one field to another.
 */
package com.zy.mcc.bean;

import java.io.Serializable;

/**
 * 限制条件的参数
 */
public class BoundaryParams<T> implements Serializable {
    private String deviceId;
    private String deviceName;
    private String devicePic;
    private String roomName;
    /**
     * cmdId, propertyName and compareType are free text; nothing in this class checks them against
     * each other.
     */
    private String cmdId;
    private String propertyName;
    private String propertyDesc;
    private String compareType;
    /**
     * The only field typed by T; all the others are String. Java serialization succeeds only if
     * the stored value is itself Serializable.
     */
    private T compareValue;
    private String compareValueDesc;
    /**
     * The begin and end dates are kept as text. format holds the pattern to read them with, but
     * this class never applies it.
     */
    private String beginDate;
    private String endDate;
    private String format;
    private String timezoneID;
    /**
     * The raw repeat setting and its display text in repeatDesc are set independently of each
     * other.
     */
    private String repeat;
    private String repeatDesc;
    private String timeDesc;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDevicePic() {
        return devicePic;
    }

    public void setDevicePic(String devicePic) {
        this.devicePic = devicePic;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getCmdId() {
        return cmdId;
    }

    public void setCmdId(String cmdId) {
        this.cmdId = cmdId;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public String getPropertyDesc() {
        return propertyDesc;
    }

    public void setPropertyDesc(String propertyDesc) {
        this.propertyDesc = propertyDesc;
    }

    public String getCompareType() {
        return compareType;
    }

    public void setCompareType(String compareType) {
        this.compareType = compareType;
    }

    /**
     * Returns whatever was set. Through a raw BoundaryParams, as AutoBoundary holds it, the value
     * comes back as Object.
     */
    public T getCompareValue() {
        return compareValue;
    }

    public void setCompareValue(T compareValue) {
        this.compareValue = compareValue;
    }

    public String getCompareValueDesc() {
        return compareValueDesc;
    }

    public void setCompareValueDesc(String compareValueDesc) {
        this.compareValueDesc = compareValueDesc;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getTimezoneID() {
        return timezoneID;
    }

    public void setTimezoneID(String timezoneID) {
        this.timezoneID = timezoneID;
    }

    public String getRepeat() {
        return repeat;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }

    public String getRepeatDesc() {
        return repeatDesc;
    }

    public void setRepeatDesc(String repeatDesc) {
        this.repeatDesc = repeatDesc;
    }

    public String getTimeDesc() {
        return timeDesc;
    }

    public void setTimeDesc(String timeDesc) {
        this.timeDesc = timeDesc;
    }
}
