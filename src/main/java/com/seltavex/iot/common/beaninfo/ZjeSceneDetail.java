/*
 * Serializable value holder for one step of a scene: the target device and room, the command id
 * with its argument map, product and property descriptions, and the ifttt and scene ids it belongs
 * to. Instances are filled either all at once through the full constructor or field by field
 * through the no-argument constructor and setters, and no method validates or derives anything.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;
import java.util.HashMap;

public class ZjeSceneDetail implements Serializable{
    /**
     * Held by reference: the constructor and setCmdArgs store the caller's map as is, so later
     * changes to that map show through getCmdArgs.
     */
    private HashMap<String,String> cmdArgs;
    private String devTid;
    private String room_Name;
    private String cmdId;
    private String productSn;
    private String productPic;
    private String property;
    private String device_Name;
    private String property_Desc;
    private  String type;
    private String desc;
    /**
     * Boxed so it can be null when the object is built with the no-argument constructor; the full
     * constructor and setIncomplet always store a non-null value by autoboxing their boolean
     * argument.
     */
    private Boolean incomplet;
    private String iftttId;
    private String sceneId;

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

    /**
     * Takes incomplet as a primitive boolean, so this path can never leave the flag null; every
     * other argument is stored without checks, and null strings or a null map are kept as given.
     */
    public ZjeSceneDetail(HashMap<String, String> cmdArgs, String devTid, String room_Name, String cmdId, String productSn, String productPic, String property, String device_Name, String property_Desc, String type, String desc, boolean incomplet,String iftttId,String sceneId) {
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
        this.incomplet = incomplet;
        this.iftttId=iftttId;
        this.sceneId=sceneId;
    }

    public ZjeSceneDetail() {
    }

    public HashMap<String, String> getCmdArgs() {
        return cmdArgs;
    }

    public void setCmdArgs(HashMap<String, String> cmdArgs) {
        this.cmdArgs = cmdArgs;
    }

    public String getDevTid() {
        return devTid;
    }

    public void setDevTid(String devTid) {
        this.devTid = devTid;
    }

    public String getRoom_Name() {
        return room_Name;
    }

    public void setRoom_Name(String room_Name) {
        this.room_Name = room_Name;
    }

    public String getCmdId() {
        return cmdId;
    }

    public void setCmdId(String cmdId) {
        this.cmdId = cmdId;
    }

    public String getProductSn() {
        return productSn;
    }

    public void setProductSn(String productSn) {
        this.productSn = productSn;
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

    public String getDevice_Name() {
        return device_Name;
    }

    public void setDevice_Name(String device_Name) {
        this.device_Name = device_Name;
    }

    public String getProperty_Desc() {
        return property_Desc;
    }

    public void setProperty_Desc(String property_Desc) {
        this.property_Desc = property_Desc;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Reads a null flag as false, so an object from the no-argument constructor that never had
     * setIncomplet called reports complete instead of throwing on unboxing.
     */
    public boolean isIncomplet() {
        return incomplet != null && incomplet;
    }

    public void setIncomplet(boolean incomplet) {
        this.incomplet = incomplet;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
