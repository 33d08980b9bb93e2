/*
 * Serializable carrier of an onOrcolse string and a roomId, both supplied at construction.
 */
package com.zy.mcc.bean;

import java.io.Serializable;

public class EventDunamicEvaluateToRoomDetail implements Serializable {
   /**
    *动环控制 
    */
    private String onOrcolse;
    private String roomId;

    /**
     * This is the only constructor, so both values must be given up front; there is no no-arg
     * form.
     */
    public EventDunamicEvaluateToRoomDetail(String onOrcolse ,String roomId){
         this.onOrcolse =onOrcolse;
         this.roomId =roomId;
    }

    public String getOnOrcolse() {
        return onOrcolse;
    }

    public void setOnOrcolse(String onOrcolse) {
        this.onOrcolse = onOrcolse;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Prints both values single-quoted for logging, and a null prints as null.
     */
    @Override
    public String toString() {
        return "EventDunamicEvaluateToRoomDetail{" +
                "onOrcolse='" + onOrcolse + '\'' +
                ", roomId='" + roomId + '\'' +
                '}';
    }
}
