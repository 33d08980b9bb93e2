/*
 * Thirteen strings, each set on its own, describe a single device condition. They cover the device
 * and how it is shown (devTid, device_Name, room_Name, productSn, productPic), the command
 * (cmdId), the comparison itself (left, operator, right), how to read it (property_Type,
 * property_Desc, desc), and sceneName. Nothing here evaluates the comparison; it is only carried.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

/**
 * 自动化的设备条件：left 属性 operator(eq/gte/lte) right 值，property_Type "1" 为枚举、"0" 为范围。
 */
public class TriggerParamDeviceActionInfo implements Serializable {
    private String devTid;
    private String device_Name;
    private String room_Name;
    private String cmdId;
    /**
     * left, operator and right read as one test. For example, left "temp", operator "gte" and
     * right "26" mean temp greater than or equal to 26.
     */
    private String left;
    private String operator;
    private String right;
    /**
     * property_Type selects how right is read. For "1" right is one enumerated value, for "0" it
     * is a point in a range, and other strings are not rejected here.
     */
    private String property_Type;
    private String property_Desc;
    private String desc;
    private String productSn;
    private String productPic;
    private String sceneName;

    public String getDevTid() {
        return devTid;
    }

    public void setDevTid(String devTid) {
        this.devTid = devTid;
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

    public String getCmdId() {
        return cmdId;
    }

    public void setCmdId(String cmdId) {
        this.cmdId = cmdId;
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

    public String getProperty_Type() {
        return property_Type;
    }

    public void setProperty_Type(String property_Type) {
        this.property_Type = property_Type;
    }

    public String getProperty_Desc() {
        return property_Desc;
    }

    public void setProperty_Desc(String property_Desc) {
        this.property_Desc = property_Desc;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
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

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }
}
