/*
 * Wraps a single reminder time string with a getter and setter; its format is not checked here.
 */
package com.zy.mcc.bean;

import java.io.Serializable;

/**
 * 提醒的一个时间（HH:mm）
 */
public class RemindTimeItemInfo implements Serializable {
    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
