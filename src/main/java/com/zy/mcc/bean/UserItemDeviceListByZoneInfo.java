/*
 * Groups room device lists under one zone string; both fields are read-only and null when the data
 * omits them.
 */
package com.zy.mcc.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 按区域（室内 / 室外）分组的房间设备
 */
public class UserItemDeviceListByZoneInfo implements Serializable {
    private String zone;
    private List<UserItemDeviceListByRoomSh> list;

    public String getZone() {
        return zone;
    }

    public List<UserItemDeviceListByRoomSh> getList() {
        return list;
    }
}
