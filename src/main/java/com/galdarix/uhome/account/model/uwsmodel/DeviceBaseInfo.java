/*
 * Plain holder for a device's identity and state as six string fields. The fields are read and
 * filled through getters and setters, and fastjson maps them to JSON keys spelled exactly like the
 * fields.
 */
package com.galdarix.uhome.account.model.uwsmodel;

import com.alibaba.fastjson.annotation.JSONField;

public class DeviceBaseInfo {
    /**
     * The explicit names fix the JSON keys, so renaming a Java field does not change the wire
     * format.
     */
    @JSONField(name = "deviceId")
    private String deviceId;

    @JSONField(name = "devNo")
    private String devNo;

    @JSONField(name = "productCode")
    private String productCode;

    @JSONField(name = "productName")
    private String productName;

    @JSONField(name = "softwareVersion")
    private String softwareVersion;

    /**
     * Kept as a free-form String; no set of allowed values is enforced here.
     */
    @JSONField(name = "connectionStatus")
    private String connectionStatus;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getDevNo() {
        return devNo;
    }

    public void setDevNo(String devNo) {
        this.devNo = devNo;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public String getConnectionStatus() {
        return connectionStatus;
    }

    public void setConnectionStatus(String connectionStatus) {
        this.connectionStatus = connectionStatus;
    }

    @Override
    public String toString() {
        // Every field is quoted, so an unset field prints as, for example, deviceId='null'.
        return "DeviceBaseInfo{" +
                "deviceId='" + deviceId + '\'' +
                ", devNo='" + devNo + '\'' +
                ", productCode='" + productCode + '\'' +
                ", productName='" + productName + '\'' +
                ", softwareVersion='" + softwareVersion + '\'' +
                ", connectionStatus='" + connectionStatus + '\'' +
                '}';
    }
}
