/*
 * Carries every parameter a trigger may need in one flat, mutable holder: device and room
 * identity, a property comparison, and a schedule with its hour and minute. No field is required
 * or checked here, so a trigger fills only the group it uses and the rest stay null. The type
 * parameter T sets the type of compareValue alone, so one class can hold a compared value of
 * whatever type the caller picks, while every other field stays a String.
 */
package com.zy.mcc.bean;

import java.io.Serializable;

/**
 * 触发条件的参数
 */
public class TriggerParams<T> implements Serializable {
    /**
     * deviceId, deviceName, devicePic and roomName travel together for a device trigger; nothing
     * links them, so keeping them consistent is up to the caller.
     */
    private String deviceId;
    private String deviceName;
    private String devicePic;
    private String roomName;
    private String cmdId;
    private String propertyName;
    private String propertyDesc;
    /**
     * compareType is a free string; no comparison is performed in this class.
     */
    private String compareType;
    private T compareValue;
    /**
     * Each ...Desc field is readable text kept beside its raw value, e.g. compareValueDesc beside
     * compareValue, and is never derived from that value here.
     */
    private String compareValueDesc;
    private String cron;
    private String cronType;
    private String repeat;
    private String repeatDesc;
    /**
     * timeHour and timeMinute are stored apart from cron and are not kept in step with it by this
     * class.
     */
    private String timeHour;
    private String timeMinute;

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

    public String getCron() {
        return cron;
    }

    public void setCron(String cron) {
        this.cron = cron;
    }

    public String getCronType() {
        return cronType;
    }

    public void setCronType(String cronType) {
        this.cronType = cronType;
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

    public String getTimeHour() {
        return timeHour;
    }

    public void setTimeHour(String timeHour) {
        this.timeHour = timeHour;
    }

    public String getTimeMinute() {
        return timeMinute;
    }

    public void setTimeMinute(String timeMinute) {
        this.timeMinute = timeMinute;
    }
}
