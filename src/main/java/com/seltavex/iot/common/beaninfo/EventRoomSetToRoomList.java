/*
 * Event payload for a room settings change aimed at the room list. It identifies the room through
 * pos, stored as a string, rather than a room id, and its action, roomName and roomPicture fields
 * match those of the room detail event.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

/**
 * 房间设置修改 通知房间列表刷新
 */
public class EventRoomSetToRoomList implements Serializable {
    private String action;
    private String pos;
    private String roomName;
    private String roomPicture;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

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
