/*
 * Describes the time condition of a scene, either a timed run or a recurring run, as a display
 * name, a value, a date text, a time-of-day text and a type code. All five fields are independent
 * strings set through setters.
 */
package com.zy.mcc.bean;

import java.io.Serializable;

public class SceneConditionTimeInfoSh implements Serializable {
    /**
     * 定期执行
     * timeName : 每月1号12:12
     * timeValue : 指定日执行
     * timeYearDesc : 1号
     * timeHourDesc : 12:12
     * timeType : 1
     */

    private String timeName;//名称，例如每月2号12:00
    private String timeValue;//定期执行为指定日执行，定时执行的时候为具体的时间，
    private String timeYearDesc;//年月日的信息
    private String timeHourDesc;//时分秒的信息
    /**
     * timeType is text, so it is compared with "0" or "1" as strings. Nothing here keeps it
     * consistent with timeValue.
     */
    private String timeType;//0表示定时执行，1表示定期执行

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

    public String getTimeYearDesc() {
        return timeYearDesc;
    }

    public void setTimeYearDesc(String timeYearDesc) {
        this.timeYearDesc = timeYearDesc;
    }

    public String getTimeHourDesc() {
        return timeHourDesc;
    }

    public void setTimeHourDesc(String timeHourDesc) {
        this.timeHourDesc = timeHourDesc;
    }

    public String getTimeType() {
        return timeType;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }
}
