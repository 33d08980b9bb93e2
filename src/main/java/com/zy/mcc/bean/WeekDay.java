/*
 * One selectable day in a repeat picker: its label, number and checked state, all mutable.
 */
package com.zy.mcc.bean;

import java.io.Serializable;

/**
 * 重复周期中的一天：weekValue 为 1（周一）到 7（周日）
 */
public class WeekDay implements Serializable {
    private String weekDesc;
    /**
     * weekValue is 0 until set, which lies outside the 1 to 7 range.
     */
    private int weekValue;
    /**
     * checked starts false and is changed by callers through setChecked.
     */
    private boolean checked;

    public String getWeekDesc() {
        return weekDesc;
    }

    public void setWeekDesc(String weekDesc) {
        this.weekDesc = weekDesc;
    }

    public int getWeekValue() {
        return weekValue;
    }

    public void setWeekValue(int weekValue) {
        this.weekValue = weekValue;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
