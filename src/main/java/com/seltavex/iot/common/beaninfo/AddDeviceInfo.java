/*
 * Holds the values that describe one device to be added, as seven independent string fields with
 * plain getters and setters and a toString that prints them all. No setter checks or converts its
 * input, so null, empty or repeated values are stored exactly as given. The class shares no state
 * with other types. Because it implements Serializable, an instance can be passed whole wherever
 * Java serialization is used.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

public class AddDeviceInfo implements Serializable {
    private String deviceMac;
    private String extDevId;
    private String extMid;
    private String extPlatform;
    private String itemId;
    private String networkStatus;
    private String productVersion;

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String getExtDevId() {
        return extDevId;
    }

    public void setExtDevId(String extDevId) {
        this.extDevId = extDevId;
    }

    public String getExtMid() {
        return extMid;
    }

    public void setExtMid(String extMid) {
        this.extMid = extMid;
    }

    public String getExtPlatform() {
        return extPlatform;
    }

    public void setExtPlatform(String extPlatform) {
        this.extPlatform = extPlatform;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getNetworkStatus() {
        return networkStatus;
    }

    public void setNetworkStatus(String networkStatus) {
        this.networkStatus = networkStatus;
    }

    public String getProductVersion() {
        return productVersion;
    }

    public void setProductVersion(String productVersion) {
        this.productVersion = productVersion;
    }

    /**
     * Prints all seven fields in declaration order, each wrapped in single quotes. An unset field
     * therefore shows as 'null', which looks the same as a field holding the text null.
     */
    @Override
    public String toString() {
        return "AddDeviceInfo{" +
                "deviceMac='" + deviceMac + '\'' +
                ", extDevId='" + extDevId + '\'' +
                ", extMid='" + extMid + '\'' +
                ", extPlatform='" + extPlatform + '\'' +
                ", itemId='" + itemId + '\'' +
                ", networkStatus='" + networkStatus + '\'' +
                ", productVersion='" + productVersion + '\'' +
                '}';
    }
}
