/*
 * Passes the room list to the room control screen. The constructor requires the list up front,
 * unlike EventRoomDeviceChange and EventRoomListChange, which start with no list.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;
import java.util.List;

/**
 * 家庭房间列表通知 房间控制进入 （选中项）
 */

public class EventRoomListToRoomDetail implements Serializable{

    private List<RoomDeviceListInfo> roomDeviceListInfos;//房间列表

    /**
     * Keeps the caller's list reference without copying it.
     */
    public EventRoomListToRoomDetail(List<RoomDeviceListInfo> roomDeviceListInfos) {
        this.roomDeviceListInfos = roomDeviceListInfos;
    }

    public List<RoomDeviceListInfo> getRoomDeviceListInfos() {
        return roomDeviceListInfos;
    }

    public void setRoomDeviceListInfos(List<RoomDeviceListInfo> roomDeviceListInfos) {
        this.roomDeviceListInfos = roomDeviceListInfos;
    }

}
