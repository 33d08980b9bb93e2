/*
 * Carries one entry of a scene linkage's condition or action list: the target device and product,
 * the command and its arguments, a comparison built from operator, left and right, the related
 * scene, and a time string. The type field says which kind of entry this is, using the codes in
 * its own comment. Every value is set and read through plain accessors. No field is derived from
 * another, and each stays null until set.
 */
package com.zy.mcc.bean;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 场景联动的条件action - - - 列表
 */

public class SceneConditionActionInfoSh implements Serializable {
    /**
     * desc : 描述
     * enable : F
     * property : 1
     * readType : 1
     * sceneId :
     * time : 21:17
     * cmdId : 38
     * scene_Desc : 灯带
     * scene_Name : 灯带
     * property_Type : 10
     * cmdArgs :
     */

    private String desc;
    /**
     * devTid, productSn and productPic are set independently, and nothing here ties them together
     * or looks one up from another.
     */
    private String devTid;
    /**
     * enable is a text flag such as F in the sample, not a boolean, so checks on it compare
     * strings.
     */
    private String enable;
    private String iftttId;
    private String productPic;
    private String productSn;
    private String property;
    private String readType;
    private String property_Desc;
    private String cmdId;
    /**
     * scene_Desc, scene_Name and scene_Pic are separate fields from sceneName below. Setting
     * sceneName leaves scene_Name untouched, and the reverse is also true.
     */
    private String scene_Desc;
    private String scene_Name;
    private String scene_Pic;
    private String property_Type;
    /**
     * cmdArgs is declared as a HashMap rather than a Map, so only a HashMap or a subclass of it
     * can be set. The setter keeps the given reference and the getter returns it unchanged.
     */
    private HashMap<String, String> cmdArgs;
    private String sceneId;
    private String sceneName;
    private String time;
    private String device_Name;
    private String room_Name;
    /**
     * operator, left and right together describe a comparison. All three are strings, so a numeric
     * comparison needs parsing wherever the comparison is evaluated.
     */
    private String operator;//< >
    private String left;//左边操作数
    private String right;//右边的操作数
    /**
     * type is a string, so a check must match "0" through "3" as text. An unset type is null.
     */
    private String type;// 0设备动作、1设备状态、2场景设置，3定时设置

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLeft() {
        return left;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public String getReadType() {
        return readType;
    }

    public void setReadType(String readType) {
        this.readType = readType;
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

    public String getRoom_Name() {
        return room_Name;
    }

    public void setRoom_Name(String room_Name) {
        this.room_Name = room_Name;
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

    public String getProperty_Desc() {
        return property_Desc;
    }

    public void setProperty_Desc(String property_Desc) {
        this.property_Desc = property_Desc;
    }

    public String getCmdId() {
        return cmdId;
    }

    public void setCmdId(String cmdId) {
        this.cmdId = cmdId;
    }

    public String getScene_Desc() {
        return scene_Desc;
    }

    public void setScene_Desc(String scene_Desc) {
        this.scene_Desc = scene_Desc;
    }

    public String getScene_Name() {
        return scene_Name;
    }

    public void setScene_Name(String scene_Name) {
        this.scene_Name = scene_Name;
    }

    public String getScene_Pic() {
        return scene_Pic;
    }

    public void setScene_Pic(String scene_Pic) {
        this.scene_Pic = scene_Pic;
    }

    public String getProperty_Type() {
        return property_Type;
    }

    public void setProperty_Type(String property_Type) {
        this.property_Type = property_Type;
    }

    public HashMap<String, String> getCmdArgs() {
        return cmdArgs;
    }

    public void setCmdArgs(HashMap<String, String> cmdArgs) {
        this.cmdArgs = cmdArgs;
    }
}
