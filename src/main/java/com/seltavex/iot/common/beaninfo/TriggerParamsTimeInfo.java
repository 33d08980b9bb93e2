/*
 * Holds a time condition as five strings: its type code, a name, the schedule expression and two
 * display descriptions. None of them is parsed here, so nothing checks that timeValue is a valid
 * cron expression or that it matches timeType.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

/**
 * 自动化的时间条件：timeType "0" 时间点、"1" 时间段、"2" 全天，timeValue 为 cron 表达式。
 */
public class TriggerParamsTimeInfo implements Serializable {
    private String timeType;
    private String timeName;
    private String timeValue;
    /**
     * timeHourDesc and timeYearDesc are separate display texts and are not derived from timeValue
     * here. Changing timeValue leaves them stale until they are set too.
     */
    private String timeHourDesc;
    private String timeYearDesc;

    public String getTimeType() {
        return timeType;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }

    public String getTimeName() {
        return timeName;
    }

    public void setTimeName(String timeName) {
        this.timeName = timeName;
    }

    public String getTimeValue() {
        return timeValue;
    }

    public void setTimeValue(String timeValue) {
        this.timeValue = timeValue;
    }

    public String getTimeHourDesc() {
        return timeHourDesc;
    }

    public void setTimeHourDesc(String timeHourDesc) {
        this.timeHourDesc = timeHourDesc;
    }

    public String getTimeYearDesc() {
        return timeYearDesc;
    }

    public void setTimeYearDesc(String timeYearDesc) {
        this.timeYearDesc = timeYearDesc;
    }
}
