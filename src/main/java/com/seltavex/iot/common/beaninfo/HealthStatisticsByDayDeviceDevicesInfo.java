/*
 * Carries devId, extDevId and deviceName for one device as three plain serializable strings with
 * getters and setters. There are no checks, so any of them may be null until set.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

/**
 * 产品下绑定的一台健康设备。
 */
public class HealthStatisticsByDayDeviceDevicesInfo implements Serializable {
    private String devId;
    private String extDevId;
    private String deviceName;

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
}
