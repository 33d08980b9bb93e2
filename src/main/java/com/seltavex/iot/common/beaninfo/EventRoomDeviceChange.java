/*
 * Carries one room list reference to listeners. The list is stored and returned as the same
 * object, and it stays null until the setter runs.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 房间设备列表变化，
 * 如有删除设备，房间名称变化
 */

public class EventRoomDeviceChange implements Serializable {

    private List<RoomDeviceListInfo> roomDeviceListInfos;//房间列表

    public List<RoomDeviceListInfo> getRoomDeviceListInfos() {
        return roomDeviceListInfos;
    }

    public void setRoomDeviceListInfos(List<RoomDeviceListInfo> roomDeviceListInfos) {
        this.roomDeviceListInfos = roomDeviceListInfos;
    }
}
