/*
 * Describes one weekday choice, where setting the day number also fills in a matching weekly label
 * through setDateDesc.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

public class AutoSelectDateInfo implements Serializable {
    private String dateName;
    private String datePos;
    private String dateDesc;

    /**
     * Starts false until setDateSelect is called.
     */
    private boolean isDateSelect;

    public String getDateName() {
        return dateName;
    }

    /**
     * A null dateName throws NullPointerException at the switch before anything is stored. A value
     * outside "1" to "7" stores the name but leaves dateDesc as it was. For example,
     * setDateName("3") sets the Tuesday label, and a later setDateDesc call overrides it.
     */
    public void setDateName(String dateName) {
        //日期编号 1~7 对应 周日~周六
        switch (dateName) {
            case "1":
                setDateDesc("每周日");
                break;
            case "2":
                setDateDesc("每周一");
                break;
            case "3":
                setDateDesc("每周二");
                break;
            case "4":
                setDateDesc("每周三");
                break;
            case "5":
                setDateDesc("每周四");
                break;
            case "6":
                setDateDesc("每周五");
                break;
            case "7":
                setDateDesc("每周六");
                break;
        }
        this.dateName = dateName;
    }

    public String getDatePos() {
        return datePos;
    }

    public void setDatePos(String datePos) {
        this.datePos = datePos;
    }

    public boolean isDateSelect() {
        return isDateSelect;
    }

    public void setDateSelect(boolean dateSelect) {
        isDateSelect = dateSelect;
    }

    public String getDateDesc() {
        return dateDesc;
    }

    public void setDateDesc(String dateDesc) {
        this.dateDesc = dateDesc;
    }
}
