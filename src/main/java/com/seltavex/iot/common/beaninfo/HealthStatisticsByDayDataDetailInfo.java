/*
 * Holds one serializable pair of strings. The no-argument constructor leaves both fields null, and
 * the two-argument one fills value and desc in a single call; neither is checked.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

/**
 * 一项测量值及其描述，如 value "36.5"、desc "平均"。
 */
public class HealthStatisticsByDayDataDetailInfo implements Serializable {
    private String value;
    private String desc;

    public HealthStatisticsByDayDataDetailInfo() {
    }

    public HealthStatisticsByDayDataDetailInfo(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
