/*
 * A room with its floor and plan coordinates, all strings; id, name and floor have setters, while
 * roomX and roomY have only getters.
 */
package com.zy.mcc.bean;

import java.io.Serializable;

/**
 * 房间及其在户型图上的位置
 */
public class UserRoomInfoSh implements Serializable {
    private String id;
    private String roomName;
    private String roomFloor;
    /**
     * roomX and roomY stay as parsed; nothing here converts them to numbers.
     */
    private String roomX;
    private String roomY;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomFloor() {
        return roomFloor;
    }

    public void setRoomFloor(String roomFloor) {
        this.roomFloor = roomFloor;
    }

    public String getRoomX() {
        return roomX;
    }

    public String getRoomY() {
        return roomY;
    }
}
