/*
 * Builds zero-padded picker labels once, when the class loads.
 */
package com.zy.mcc.bean;

/**
 * 时间选择用的取值：小时 00-23、分钟 00-59、周一到周日（下标 + 1 即星期值）
 */
public class TimeInfo {
    public static final String[] HOURS = new String[24];
    public static final String[] SECONDS = new String[60];
    public static final String[] WEEKS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    static {
        // One pass over 60 fills both arrays: i = 7 writes "07" into each, and only i below 24
        // reaches HOURS.
        for (int i = 0; i < SECONDS.length; i++) {
            if (i < HOURS.length) {
                HOURS[i] = String.format("%02d", i);
            }
            SECONDS[i] = String.format("%02d", i);
        }
    }
}
