/*
 * Carrier of one roomId. It can be built with the id or without it.
 */
package com.zy.mcc.bean;

public class EventRoomChangeToRoomDetail {
    private String roomId;

    public EventRoomChangeToRoomDetail(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Leaves roomId null until setRoomId is called.
     */
    public EventRoomChangeToRoomDetail() {

    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
