/*
 * Each field has its own setter and starts null, so a sender can fill only the one that changed.
 */
package com.zy.mcc.bean;

import java.io.Serializable;

/**
 * 房间名称或背景修改后通知房间设置页
 */
public class EventRoomChangeToRoomSet implements Serializable {
    private String roomName;
    private String roomPicture;

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomPicture() {
        return roomPicture;
    }

    public void setRoomPicture(String roomPicture) {
        this.roomPicture = roomPicture;
    }
}
