/*
 * Serializable summary of one first-level device category: its code, name, description, icon,
 * total and online counts, and the DeviceInfoSh entries in it. Unlike DeviceFirstCategoryCountSh,
 * both counts are kept as Strings, and the device list travels with the summary. Every setter
 * assigns the given value directly.
 */
package com.zy.mcc.bean;

import java.io.Serializable;
import java.util.List;

public class DeviceFirstCategoryCountListSh implements Serializable {
    private String categoryFirstCode;
    private String categoryFirstName;
    private String categoryDesc;
    private String icon;
    /**
     * Counts are Strings here, so arithmetic on them needs parsing first, and a null count is
     * possible.
     */
    private String deviceNum;
    private String deviceOnlineNum;
    private List<DeviceInfoSh> devList;

    public String getCategoryFirstCode() {
        return categoryFirstCode;
    }

    public void setCategoryFirstCode(String categoryFirstCode) {
        this.categoryFirstCode = categoryFirstCode;
    }

    public String getCategoryFirstName() {
        return categoryFirstName;
    }

    public void setCategoryFirstName(String categoryFirstName) {
        this.categoryFirstName = categoryFirstName;
    }

    public String getCategoryDesc() {
        return categoryDesc;
    }

    public void setCategoryDesc(String categoryDesc) {
        this.categoryDesc = categoryDesc;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDeviceNum() {
        return deviceNum;
    }

    public void setDeviceNum(String deviceNum) {
        this.deviceNum = deviceNum;
    }

    public String getDeviceOnlineNum() {
        return deviceOnlineNum;
    }

    public void setDeviceOnlineNum(String deviceOnlineNum) {
        this.deviceOnlineNum = deviceOnlineNum;
    }

    public List<DeviceInfoSh> getDevList() {
        return devList;
    }

    /**
     * Keeps the given list reference rather than a copy; a null list stays null.
     */
    public void setDevList(List<DeviceInfoSh> devList) {
        this.devList = devList;
    }

    @Override
    public String toString() {
        // Wraps string fields in single quotes but prints both counts bare, so a count of "3"
        // shows as deviceNum=3. devList is rendered through List.toString, which calls
        // DeviceInfoSh.toString on each entry.
        return "DeviceFirstCategoryCountListSh{" +
                "categoryFirstCode='" + categoryFirstCode + '\'' +
                ", categoryFirstName='" + categoryFirstName + '\'' +
                ", categoryDesc='" + categoryDesc + '\'' +
                ", icon='" + icon + '\'' +
                ", deviceNum=" + deviceNum +
                ", deviceOnlineNum=" + deviceOnlineNum +
                ", devList=" + devList +
                '}';
    }
}
