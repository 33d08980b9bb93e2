/*
 * Describes a room selection: the room's id, its fragment, its position and the room list. Each
 * value is set separately through setters after a no-argument construction.
 */
package com.seltavex.iot.common.beaninfo;

import android.support.v4.app.Fragment;

import java.io.Serializable;
import java.util.List;

/**
 * 选择房间事件
 */

public class EventRoomDetailSelect implements Serializable{

    /**
     * Starts as an empty string, so a reader gets "" rather than null until setRoomId is called.
     */
    private String roomId = "";//房间ID
    private Fragment fragment;//房间设备
    /**
     * Defaults to 0 when it is never set.
     */
    private int pos;//当前房间的位置

    private List<RoomDeviceListInfo> roomDeviceListInfos;//房间列表

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }


    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public List<RoomDeviceListInfo> getRoomDeviceListInfos() {
        return roomDeviceListInfos;
    }

    public void setRoomDeviceListInfos(List<RoomDeviceListInfo> roomDeviceListInfos) {
        this.roomDeviceListInfos = roomDeviceListInfos;
    }
}
