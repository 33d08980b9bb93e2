/*
 * Serializable summary of one first-level device category without its device list: a name, icon,
 * code, description and two int counts. Both counts are primitives, so they read 0 until set and
 * can never be null.
 */
package com.zy.mcc.bean;

import java.io.Serializable;

// 返回设备在线后返回的设备列表返回内容
public class DeviceFirstCategoryCountSh implements Serializable {
    private String categoryFirstName;
    private String icon;
    private int deviceNum;    //设备数量
    private String categoryFirstCode;
    private String categoryDesc;
    /**
     * Nothing ties this value to deviceNum; an online count larger than the total is stored as
     * given.
     */
    private int deviceOnlineNum;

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

    public int getDeviceNum() {
        return deviceNum;
    }

    public void setDeviceNum(int deviceNum) {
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

    public int getDeviceOnlineNum() {
        return deviceOnlineNum;
    }

    public void setDeviceOnlineNum(int deviceOnlineNum) {
        this.deviceOnlineNum = deviceOnlineNum;
    }

    /**
     * Builds a one-line dump for logs. The strings are single-quoted and the int counts are
     * printed bare, so a category with 5 devices and 2 online ends in deviceNum=5 and
     * deviceOnlineNum=2.
     */
    @Override
    public String toString() {
        return "DeviceFirstCategoryCountSh{" +
                "categoryFirstName='" + categoryFirstName + '\'' +
                ", icon='" + icon + '\'' +
                ", deviceNum=" + deviceNum +
                ", categoryFirstCode='" + categoryFirstCode + '\'' +
                ", categoryDesc='" + categoryDesc + '\'' +
                ", deviceOnlineNum=" + deviceOnlineNum +
                '}';
    }
}
