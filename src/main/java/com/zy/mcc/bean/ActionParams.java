/*
 * Serializable holder for one scene action: the scene or device it targets, its switch status and
 * its property values. Both map setters copy their input into a new HashMap, so later changes to
 * the caller's map do not show here.
 */
package com.zy.mcc.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 执行动作的参数
 */
public class ActionParams implements Serializable {
    private String id;
    private String sceneName;
    private String switchStatus;
    private String deviceId;
    private String deviceName;
    private String devicePic;
    private String roomName;
    private String propertyName;
    private HashMap<String, String> propertyItems;
    private HashMap<String, PropertyItemDesc> propertyNamesItems;

    /**
     * Property name mapped to its value, plus a "cmdId" entry; values are kept as text.
     */
    public void setPropertyItems(Map<String, ?> propertyItems) {
        // A new map is made on each call, so earlier entries are replaced, not merged.
        this.propertyItems = new HashMap<>();
        // A null argument throws a NullPointerException here.
        for (Map.Entry<String, ?> entry : propertyItems.entrySet()) {
            // String.valueOf turns each value into text. For example, Integer 1 becomes "1" and a
            // null value becomes "null".
            this.propertyItems.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public String getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(String switchStatus) {
        this.switchStatus = switchStatus;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDevicePic() {
        return devicePic;
    }

    public void setDevicePic(String devicePic) {
        this.devicePic = devicePic;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    /**
     * Returns the internal map itself, so a caller's changes alter this object.
     */
    public HashMap<String, String> getPropertyItems() {
        return propertyItems;
    }

    public HashMap<String, PropertyItemDesc> getPropertyNamesItems() {
        return propertyNamesItems;
    }

    public void setPropertyNamesItems(Map<String, PropertyItemDesc> propertyNamesItems) {
        // The copy throws on a null map. It is shallow: the PropertyItemDesc objects are shared
        // with the caller, not copied.
        this.propertyNamesItems = new HashMap<>(propertyNamesItems);
    }
}
