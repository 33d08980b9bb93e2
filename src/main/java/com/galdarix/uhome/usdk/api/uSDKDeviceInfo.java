package com.galdarix.uhome.usdk.api;

import java.io.Serializable;

/**
 * Identity of a device as the app sees it: device id, uplus (type) id and software type, and
 * whether it came from the cloud.
 */
public class uSDKDeviceInfo implements Serializable {

    private String deviceId;
    private String uplusId;
    private String softwareType;
    private boolean isCloud;

    /**
     * Leaves every field null and isCloud false. Only deviceId and uplusId have setters to fill in
     * later.
     */
    protected uSDKDeviceInfo() {
    }

    protected uSDKDeviceInfo(String deviceId, String uplusId, boolean isCloud) {
        // softwareType defaults to the empty string here, not null.
        this(deviceId, uplusId, "", isCloud);
    }

    /**
     * This is the only public constructor; all four values are stored as given, null included.
     */
    public uSDKDeviceInfo(String deviceId, String uplusId, String softwareType, boolean isCloud) {
        this.deviceId = deviceId;
        this.uplusId = uplusId;
        this.softwareType = softwareType;
        this.isCloud = isCloud;
    }

    public String getDeviceId() {
        return deviceId;
    }

    protected void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getUplusId() {
        return uplusId;
    }

    protected void setUplusId(String uplusId) {
        this.uplusId = uplusId;
    }

    public String getSoftwareType() {
        return softwareType;
    }
}
