/*
 * Mutable payload carrying one room's plan position and floor, all strings, built through setters.
 * It matches the position fields of UserRoomInfoSh but keys the room by roomId, and no value is
 * checked or converted here.
 */
package com.zy.mcc.bean;

import java.io.Serializable;

/**
 * 房间在户型图上的位置（提交）
 */
public class UserRoomXYSh implements Serializable {
    private String roomId;
    private String roomX;
    private String roomY;
    private String roomFloor;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomX() {
        return roomX;
    }

    public void setRoomX(String roomX) {
        this.roomX = roomX;
    }

    public String getRoomY() {
        return roomY;
    }

    public void setRoomY(String roomY) {
        this.roomY = roomY;
    }

    public String getRoomFloor() {
        return roomFloor;
    }

    public void setRoomFloor(String roomFloor) {
        this.roomFloor = roomFloor;
    }
}
