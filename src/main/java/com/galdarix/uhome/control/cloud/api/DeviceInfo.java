/*
 * Holds one device's cloud record: its ids, online value, token, sub device id list and last
 * update time, each with a plain getter and setter. subDeviceIds stays null until setSubDeviceIds
 * is called, so addSubDevice and removeSubDevice need that setter to run first. Those two methods
 * are synchronized on this object, and getSubDeviceIds returns the stored list itself rather than
 * a copy.
 */
package com.galdarix.uhome.control.cloud.api;

import com.galdarix.uhome.control.cloud.service.CloudControlService;
import com.galdarix.uhome.usdk.base.api.ErrorOnlyCallback;

import java.util.ArrayList;

/**
 * <p>Title: DeviceInfo</p> <br>
 * <p>Description:设备信息对象类.</p>
 */

public class DeviceInfo {
    
    private String deviceId;    //设备id
    private String typeId;      //设备类型id
    private String uplusId;     //用户账号
    private int online;         //设备是否在线

    private String token;       //资源句柄
    private ArrayList<String> subDeviceIds; //子设备列表
    private long updateTime;    //最后更新时间

    /**
     * 订阅资源.
     *
     * @param resource 资源
     * @param callback ErrorOnlyCallback
     */
    public void subscribe(String resource, ErrorOnlyCallback callback) {

        CloudControlService.getInstance().unsubscribeResource(deviceId, resource, callback);
    }

    /**
     * 添加子设备.
     *
     * @param deviceId 子设备Id
     */
    public synchronized void addSubDevice(String deviceId) {
        // ArrayList.add keeps duplicates, so adding the same id twice stores it twice.
        this.subDeviceIds.add(deviceId);
    }

    /**
     * 移除子设备.
     *
     * @param deviceId 子设备Id
     */
    public synchronized void removeSubDevice(String deviceId) {
        // ArrayList.remove(Object) deletes only the first equal entry and does nothing if the id
        // is absent. If an id was added twice, one copy stays after a single remove.
        this.subDeviceIds.remove(deviceId);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getUplusId() {
        return uplusId;
    }

    public void setUplusId(String uplusId) {
        this.uplusId = uplusId;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public ArrayList<String> getSubDeviceIds() {
        return subDeviceIds;
    }

    public void setSubDeviceIds(ArrayList<String> subDeviceIds) {
        this.subDeviceIds = subDeviceIds;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
