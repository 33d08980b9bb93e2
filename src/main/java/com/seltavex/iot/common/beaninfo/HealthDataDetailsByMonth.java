/*
 * Holds one measurement record from a month's data: a map of per-item details, the record time,
 * the test duration and the record id. Each value can be set after construction.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;
import java.util.Map;

/**
 * 根据每月获取测量详情
 */
public class HealthDataDetailsByMonth implements Serializable{

    /**
     * Maps each String key to one HealthStatisticsByDayDataDetailInfo. A key can appear only once,
     * so putting a second value under the same key replaces the first.
     */
    private Map<String, HealthStatisticsByDayDataDetailInfo> deviceData;
    private String recordTime;
    private String testDuration;
    private String dataId;

    public Map<String, HealthStatisticsByDayDataDetailInfo> getDeviceData() {
        return deviceData;
    }

    public void setDeviceData(Map<String, HealthStatisticsByDayDataDetailInfo> deviceData) {
        this.deviceData = deviceData;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public String getTestDuration() {
        return testDuration;
    }

    public void setTestDuration(String testDuration) {
        this.testDuration = testDuration;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }
}
