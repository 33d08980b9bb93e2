/*
 * One room as read-only data: its id, name and picture, its readings and the devices it holds,
 * filled from parsed data since no setters exist.
 */
package com.zy.mcc.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 房间及其设备、温湿度与 PM 值
 */
public class UserItemDeviceListByRoomSh implements Serializable {
    private String roomId;
    private String roomName;
    private String roomPicture;
    /**
     * temperature, humidity and pm stay strings, so any number handling and units are left to the
     * caller.
     */
    private String temperature;
    private String humidity;
    private String pm;
    private String dynamicShow;
    private List<DeviceInfoSh> devList;

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomPicture() {
        return roomPicture;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getPm() {
        return pm;
    }

    public String getDynamicShow() {
        return dynamicShow;
    }

    public List<DeviceInfoSh> getDevList() {
        return devList;
    }
}
