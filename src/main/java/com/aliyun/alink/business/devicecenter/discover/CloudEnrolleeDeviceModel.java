package com.aliyun.alink.business.devicecenter.discover;

/**
 * A device waiting in the cloud to be provisioned (enrollee), with the online device that found
 * it (registrar).
 */
public class CloudEnrolleeDeviceModel {
    public String enrolleeProductKey = null;
    public String enrolleeDeviceName = null;
    /**
     * Null when the cloud names no registrar.
     */
    public String regProductKey = null;
    public String regDeviceName = null;
}
