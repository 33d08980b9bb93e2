/*
 * Carries the room list together with a position that tells the receiver which room to select.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;
import java.util.List;

/**
 * 房间管理控制 变化 select
 */

public class EventRoomListChange implements Serializable{

    private List<RoomDeviceListInfo> roomDeviceListInfos;//房间列表
    /**
     * Holds 0 unless it is set, which points at the first room of the list.
     */
    private int pos;//不能删除最后一个房间，默认选择位置的第一个

    public List<RoomDeviceListInfo> getRoomDeviceListInfos() {
        return roomDeviceListInfos;
    }

    public void setRoomDeviceListInfos(List<RoomDeviceListInfo> roomDeviceListInfos) {
        this.roomDeviceListInfos = roomDeviceListInfos;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
