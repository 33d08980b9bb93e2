/*
 * Serializable summary row for one first-level device category: its code, name, description and
 * icon, plus how many devices it holds and how many are online. Both counts are kept as strings,
 * so any arithmetic such as an online ratio needs parsing by the caller, and an empty or
 * non-numeric value is stored without complaint.
 */
package com.seltavex.iot.common.newbeaninfo;

import java.io.Serializable;

public class DeviceFirstCategoryCount implements Serializable {
    private String categoryFirstName;
    private String icon;
    private String deviceNum;
    private String categoryFirstCode;
    private String categoryDesc;
    private String deviceOnlineNum;

    public String getCategoryFirstName() {
        return categoryFirstName;
    }

    public void setCategoryFirstName(String categoryFirstName) {
        this.categoryFirstName = categoryFirstName;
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

    public String getCategoryFirstCode() {
        return categoryFirstCode;
    }

    public void setCategoryFirstCode(String categoryFirstCode) {
        this.categoryFirstCode = categoryFirstCode;
    }

    public String getCategoryDesc() {
        return categoryDesc;
    }

    public void setCategoryDesc(String categoryDesc) {
        this.categoryDesc = categoryDesc;
    }

    public String getDeviceOnlineNum() {
        return deviceOnlineNum;
    }

    public void setDeviceOnlineNum(String deviceOnlineNum) {
        this.deviceOnlineNum = deviceOnlineNum;
    }

    /**
     * Every field is quoted, counts included, so a deviceNum of "3" prints as deviceNum='3' and an
     * unset one as deviceNum='null'.
     */
    @Override
    public String toString() {
        return "DeviceFirstCategoryCount{" +
                "categoryFirstName='" + categoryFirstName + '\'' +
                ", icon='" + icon + '\'' +
                ", deviceNum='" + deviceNum + '\'' +
                ", categoryFirstCode='" + categoryFirstCode + '\'' +
                ", categoryDesc='" + categoryDesc + '\'' +
                ", deviceOnlineNum='" + deviceOnlineNum + '\'' +
                '}';
    }
}
