/*
 * Plain Serializable holder of one device's identifiers, names, picture, version and bind value,
 * all as strings, so it can travel in an Intent or Bundle between screens.
 */
package com.seltavex.iot.common.base;

import java.io.Serializable;

/**
 * One bound health device (one row per external device id), handed between screens as Serializable.
 */
public class HealthDeviceInfo implements Serializable {
    /**
     * No field is checked or defaulted, so each getter returns null until its setter has run or a
     * parser has filled it.
     */
    private String devId;
    private String extDevId;
    private String deviceName;
    private String productName;
    private String productPic;
    private String productVersion;
    private String bind;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getExtDevId() {
        return extDevId;
    }

    public void setExtDevId(String extDevId) {
        this.extDevId = extDevId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPic() {
        return productPic;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public String getProductVersion() {
        return productVersion;
    }

    public void setProductVersion(String productVersion) {
        this.productVersion = productVersion;
    }

    public void setBind(String bind) {
        this.bind = bind;
    }
}
