/*
 * Read-only id and name of a newly added room, as returned in parsed data.
 */
package com.zy.mcc.bean;

import java.io.Serializable;

/**
 * 新添加的房间
 */
public class UserRoomAddInfoSh implements Serializable {
    private String roomId;
    private String roomName;

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }
}
