/*
 * Mutable holder for one weekday entry: a description, a week value and a checked flag that
 * defaults to false. Unlike its neighbours it does not implement Serializable.
 */
package com.zy.mcc.bean;

public class ConditionTimeInfoSh {
    private String weekDesc;
    private String week;
    private boolean checked;

    public String getWeekDesc() {
        return weekDesc;
    }

    public void setWeekDesc(String weekDesc) {
        this.weekDesc = weekDesc;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
