/*
 * Holds a daily health statistics result: the max and min values as text, a list of data entries
 * and a list of device entries.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;
import java.util.List;

/**
 * 根据每天获取测量详情实体类
 */
public class HealthStatisticsByDayInfo implements Serializable {

    /**
     * Kept as Strings, so any comparison or charting must parse them first and handle null when
     * they are unset.
     */
    private String max;
    private String min;
    /**
     * Both lists stay null until they are set, so callers should check them before iterating.
     */
    private List<HealthStatisticsByDayDataListInfo> dataList;
    private List<HealthStatisticsByDayDeviceListInfo> deviceList;

    public List<HealthStatisticsByDayDataListInfo> getDataList() {
        return dataList;
    }

    public void setDataList(List<HealthStatisticsByDayDataListInfo> dataList) {
        this.dataList = dataList;
    }

    public List<HealthStatisticsByDayDeviceListInfo> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<HealthStatisticsByDayDeviceListInfo> deviceList) {
        this.deviceList = deviceList;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    /**
     * Prints both lists through their elements' toString before max and min.
     */
    @Override
    public String toString() {
        return "HealthStatisticsByDayInfo{" +
                "dataList=" + dataList +
                ", deviceList=" + deviceList +
                ", max='" + max + '\'' +
                ", min='" + min + '\'' +
                '}';
    }
}
