/*
 * Holds what the app keeps about one EZOpen camera device: its second-level category, serial
 * number, channel count, validation code and an encryption flag.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

/**
 * 萤石设备信息实体类
 */
public class EzOpenDeviceInfo implements Serializable{
    private String categorySecondCode;              //二级品类编码
    private String categorySecondName;              //二级品类名称

    private String deviceSerial;                    //EZOpen设备序列号
    /**
     * Starts at 0 if it is never set, so an unset object reports no channels.
     */
    private int cameraNum;              //视频频道的数量
    /**
     * Stored as plain text alongside the serial; no formatting or checking is applied here.
     */
    private String validateCode;            //设备验证码
    /**
     * Kept as a plain int, so values other than 0 and 1 are stored without any check.
     */
    private int isEncrypt;               //是否加密视频流，0-不加密，1-加密

    public String getCategorySecondCode() {
        return categorySecondCode;
    }

    public void setCategorySecondCode(String categorySecondCode) {
        this.categorySecondCode = categorySecondCode;
    }

    public String getCategorySecondName() {
        return categorySecondName;
    }

    public void setCategorySecondName(String categorySecondName) {
        this.categorySecondName = categorySecondName;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public int getCameraNum() {
        return cameraNum;
    }

    public void setCameraNum(int cameraNum) {
        this.cameraNum = cameraNum;
    }

    public String getValidateCode() {
        return validateCode;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }

    public int getIsEncrypt() {
        return isEncrypt;
    }

    public void setIsEncrypt(int isEncrypt) {
        this.isEncrypt = isEncrypt;
    }
}
