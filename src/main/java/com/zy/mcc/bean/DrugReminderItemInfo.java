/*
 * Serializable drug reminder entry. Setting remindDescription also parses it into remindDay and
 * remindByTimeList, so those two fields follow the description. remindTime is a separate list that
 * the parsing never touches. The remaining fields are plain values, and id is exposed only as
 * drugId.
 */
package com.zy.mcc.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DrugReminderItemInfo implements Serializable {
    private String remindDay;
    private List<String> remindByTimeList;
    private String remindState;
    private String drugName;
    private String remindDescription;
    private String drugDescribe;

    private List<String> remindTime;

    @Override
    public String toString() {
        // Prints id under the label drugId, and remindState unquoted even though it is a String.
        return "DrugReminderItemInfo{" +
                "remindDay='" + remindDay + '\'' +
                ", remindByTimeList=" + remindByTimeList +
                ", remindState=" + remindState +
                ", drugName='" + drugName + '\'' +
                ", remindDescription='" + remindDescription + '\'' +
                ", drugDescribe='" + drugDescribe + '\'' +
                ", remindTime=" + remindTime +
                ", drugId='" + id + '\'' +
                '}';
    }

    public List<String> getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(List<String> remindTime) {
        this.remindTime = remindTime;
    }

    public String getRemindDescription() {
        return remindDescription;
    }

    public void setRemindDescription(String remindDescription) {
        this.remindDescription = remindDescription;
        // Parsing runs on every call, so the description must not be null. Calling split on null
        // throws a NullPointerException before any field changes.
        splitData();
    }

    // 描述格式为 "日期|时间1,时间2,..."
    private void splitData() {
        String[] ss = remindDescription.split("\\|");
        if (ss.length == 2) {
            setRemindDay(ss[0]);
            setRemindByTimeList(new ArrayList<>(Arrays.asList(ss[1].split(","))));
        }
    }

    public String getDrugId() {
        return id;
    }

    public void setDrugId(String id) {
        this.id = id;
    }

    /**
     * Declared after the methods that use it, and reached only through getDrugId and setDrugId.
     */
    private String id;

    public String getDrugName() {
        return drugName;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public String getDrugDescribe() {
        return drugDescribe;
    }

    public void setDrugDescribe(String drugDescribe) {
        this.drugDescribe = drugDescribe;
    }

    /**
     * Despite the is prefix, this returns the String state, or null if it was never set.
     */
    public String isRemindState() {
        return remindState;
    }

    public void setRemindState(String remindState) {
        this.remindState = remindState;
    }

    public List<String> getRemindByTimeList() {
        return remindByTimeList;
    }

    public void setRemindByTimeList(List<String> remindByTimeList) {
        this.remindByTimeList = remindByTimeList;
    }

    public String getRemindDay() {
        return remindDay;
    }

    public void setRemindDay(String remindDay) {
        this.remindDay = remindDay;
    }
}
