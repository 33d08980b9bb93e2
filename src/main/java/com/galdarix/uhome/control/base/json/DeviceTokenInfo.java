package com.galdarix.uhome.control.base.json;

/**
 * One device token entry of the account's device token list.
 */
public class DeviceTokenInfo {
    /**
     * With no annotations, the accessor names deviceId and deviceToken are the JSON keys.
     */
    private String deviceId;
    private String deviceToken;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}
