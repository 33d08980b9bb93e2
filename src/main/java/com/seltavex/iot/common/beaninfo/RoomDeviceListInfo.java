/*
 * Holds one group of a user's devices for display: room identity and picture, environment readings
 * kept as strings, the device list, and online and total counts. Every member is a plain field
 * with a getter and setter, and no method reads one field to compute another, so whoever fills the
 * object must keep deviceList, onlineCount and allCount consistent.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;
import java.util.List;

/**
 * 用户设备列表Info
 */
public class RoomDeviceListInfo implements Serializable{

    private  String pm25;
    private  String temperature;
    private  String currentHumidity;
    private  String userRoomId;
    private  String userRoomName;
    private  String roomPicture;
    /**
     * The getter is isRoomDevice() and the setter setRoomDevice(), so under JavaBeans naming the
     * property is roomDevice, not isRoomDevice.
     */
    private  boolean isRoomDevice; //是否为房间下的设备，否则为未分类设备
    private List<UserDeviceInfo> deviceList;
    /**
     * Set independently of deviceList: a list of five devices with two online shows as 2 of 5 only
     * if the caller sets onlineCount to 2 and allCount to 5 itself.
     */
    private  int onlineCount;
    private  int allCount;

    public String getPm25() {
        return pm25;
    }

    public void setPm25(String pm25) {
        this.pm25 = pm25;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getCurrentHumidity() {
        return currentHumidity;
    }

    public void setCurrentHumidity(String currentHumidity) {
        this.currentHumidity = currentHumidity;
    }

    public String getUserRoomId() {
        return userRoomId;
    }

    public void setUserRoomId(String userRoomId) {
        this.userRoomId = userRoomId;
    }

    public String getUserRoomName() {
        return userRoomName;
    }

    public void setUserRoomName(String userRoomName) {
        this.userRoomName = userRoomName;
    }

    public String getRoomPicture() {
        return roomPicture;
    }

    public void setRoomPicture(String roomPicture) {
        this.roomPicture = roomPicture;
    }

    public boolean isRoomDevice() {
        return isRoomDevice;
    }

    public void setRoomDevice(boolean roomDevice) {
        isRoomDevice = roomDevice;
    }

    public List<UserDeviceInfo> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<UserDeviceInfo> deviceList) {
        this.deviceList = deviceList;
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    public void setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
    }

    public int getAllCount() {
        return allCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }
}
