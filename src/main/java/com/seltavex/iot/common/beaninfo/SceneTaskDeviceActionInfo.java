/*
 * Describes one device action inside a scene step: device and command ids, product and room
 * details, the function and its description, scene name, description and picture, and a map of
 * command arguments. It can be filled through the fourteen-argument constructor or field by field
 * through setters, and the constructor covers only part of the fields. getCmdArgs is the only
 * accessor with logic: it creates the argument map on first access, so callers can add entries
 * straight into it.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 场景模式设备环节Info
 */
public class SceneTaskDeviceActionInfo implements Serializable {

    /**
     * An int with no named constants here; the constructor's type argument and setType store it
     * unchanged.
     */
    private int type;
    private String desc;
    private String devTid;
    private String enable;//是否可用
    private String iftttId;//动作id
    private String sceneId;//场景id
    private String time;
    private String property;//可以是设备功能
    private String device_Name;//设备名字
    private String room_Name;
    private String productSn;
    private String productPic;
    private String property_Desc; //对应功能描述
    private String cmdId;
    private String scene_Desc;
    private String scene_Name;
    private String scene_Pic;
    private String property_Type;

    public String getProperty_Type() {
        return property_Type;
    }

    public void setProperty_Type(String property_Type) {
        this.property_Type = property_Type;
    }

    public String getScene_Pic() {
        return scene_Pic;
    }

    public void setScene_Pic(String scene_Pic) {
        this.scene_Pic = scene_Pic;
    }

    public String getScene_Name() {
        return scene_Name;
    }

    public void setScene_Name(String scene_Name) {
        this.scene_Name = scene_Name;
    }

    public String getScene_Desc() {
        return scene_Desc;
    }

    public void setScene_Desc(String scene_Desc) {
        this.scene_Desc = scene_Desc;
    }

    /**
     * Declared after the first accessors but part of the state like the other fields; getCmdArgs
     * handles it being null.
     */
    private HashMap<String, String> cmdArgs;

    /**
     * Leaves every field at its default: null for references, 0 for type, and cmdArgs null until
     * getCmdArgs is first called.
     */
    public SceneTaskDeviceActionInfo() {
        super();
    }

    /**
     * Assigns the fields named like its parameters; enable, time, property_Type, scene_Desc,
     * scene_Name and scene_Pic are not parameters and stay null until their setters run. cmdArgs
     * keeps the passed reference, so later changes the caller makes to that map are seen here.
     */
    public SceneTaskDeviceActionInfo(HashMap<String, String> cmdArgs, String devTid, String room_Name,
                                     String cmdId, String productSn, String productPic, String property, String device_Name,
                                     String property_Desc, int type, String desc, boolean isAdd, String iftttId, String sceneId) {
        super();
        this.cmdArgs = cmdArgs;
        this.devTid = devTid;
        this.room_Name = room_Name;
        this.cmdId = cmdId;
        this.productSn = productSn;
        this.productPic = productPic;
        this.property = property;
        this.device_Name = device_Name;
        this.property_Desc = property_Desc;
        this.type = type;
        this.desc = desc;
        this.iftttId = iftttId;
        this.sceneId = sceneId;
    }

    public String getCmdId() {
        return cmdId;
    }

    public void setCmdId(String cmdId) {
        this.cmdId = cmdId;
    }

    public String getProperty_Desc() {
        return property_Desc;
    }

    public void setProperty_Desc(String property_Desc) {
        this.property_Desc = property_Desc;
    }

    public String getProductPic() {
        return productPic;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public String getProductSn() {
        return productSn;
    }

    public void setProductSn(String productSn) {
        this.productSn = productSn;
    }

    public String getDevice_Name() {
        return device_Name;
    }

    public void setDevice_Name(String device_Name) {
        this.device_Name = device_Name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRoom_Name() {
        return room_Name;
    }

    public void setRoom_Name(String room_Name) {
        this.room_Name = room_Name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDevTid() {
        return devTid;
    }

    public void setDevTid(String devTid) {
        this.devTid = devTid;
    }

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public String getIftttId() {
        return iftttId;
    }

    public void setIftttId(String iftttId) {
        this.iftttId = iftttId;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public HashMap<String, String> getCmdArgs() {
        // Lazy creation means this getter never returns null: with cmdArgs unset or set to null,
        // the first call stores and returns a new empty map, and later calls return that same
        // instance, so entries put into the result are kept.
        if (cmdArgs == null) {
            cmdArgs = new HashMap<String, String>();
        }
        return cmdArgs;
    }

    public void setCmdArgs(HashMap<String, String> cmdArgs) {
        this.cmdArgs = cmdArgs;
    }

    /**
     * Prints cmdArgs from the field, not through getCmdArgs, so an object whose map was never
     * requested shows cmdArgs=null; property_Type is not printed.
     */
    @Override
    public String toString() {
        return "SceneTaskDeviceActionInfo{" +
                "type=" + type +
                ", desc='" + desc + '\'' +
                ", devTid='" + devTid + '\'' +
                ", enable='" + enable + '\'' +
                ", iftttId='" + iftttId + '\'' +
                ", sceneId='" + sceneId + '\'' +
                ", time='" + time + '\'' +
                ", property='" + property + '\'' +
                ", device_Name='" + device_Name + '\'' +
                ", room_Name='" + room_Name + '\'' +
                ", productSn='" + productSn + '\'' +
                ", productPic='" + productPic + '\'' +
                ", property_Desc='" + property_Desc + '\'' +
                ", cmdId='" + cmdId + '\'' +
                ", scene_Desc='" + scene_Desc + '\'' +
                ", scene_Name='" + scene_Name + '\'' +
                ", scene_Pic='" + scene_Pic + '\'' +
                ", cmdArgs=" + cmdArgs +
                '}';
    }
}
