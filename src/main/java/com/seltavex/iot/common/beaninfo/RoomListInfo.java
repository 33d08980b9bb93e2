/*
 * Holds a room's id, name and picture as strings. Because id is a String rather than a number,
 * comparing ids needs equals, not ==, and roomPicture is stored as given without being loaded.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

/**
 * 家庭里的一个房间。
 */
public class RoomListInfo implements Serializable {
    private String id;
    private String roomName;
    private String roomPicture;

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

    public String getRoomPicture() {
        return roomPicture;
    }

    public void setRoomPicture(String roomPicture) {
        this.roomPicture = roomPicture;
    }
}
