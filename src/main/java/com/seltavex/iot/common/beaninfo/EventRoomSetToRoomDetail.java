/*
 * Event payload for a room settings change, built with setters: action says what changed, roomId
 * says which room, and roomName and roomPicture carry the new values.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

/**
 * 房间设置修改 通知房间详情，action 为 updateRoomName / updateRoomPicture
 */
public class EventRoomSetToRoomDetail implements Serializable {
    /**
     * action is a free string that receivers compare; nothing here limits it to the two names
     * listed above.
     */
    private String action;
    private String roomId;
    private String roomName;
    private String roomPicture;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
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
