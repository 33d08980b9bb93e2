/*
 * Groups one time label with a map from measurement item to its value-and-description entry, so a
 * day's readings are looked up by item key. The map is stored and returned exactly as given, not
 * copied.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;
import java.util.Map;

/**
 * 某一天（time）的测量数据，data 以测量项为键。
 */
public class HealthStatisticsByDayDataListInfo implements Serializable {
    private String time;
    private Map<String, HealthStatisticsByDayDataDetailInfo> data;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Map<String, HealthStatisticsByDayDataDetailInfo> getData() {
        return data;
    }

    public void setData(Map<String, HealthStatisticsByDayDataDetailInfo> data) {
        this.data = data;
    }
}
