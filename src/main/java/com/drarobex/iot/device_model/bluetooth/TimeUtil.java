package com.drarobex.iot.device_model.bluetooth;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times of the health screens: days as "yyyy-MM-dd" (the keys of the monthly records) and
 * moments as "yyyy-MM-dd HH:mm:ss".
 */
public class TimeUtil {
    private static final String YMD = "yyyy-MM-dd";
    private static final String YMDHMS = "yyyy-MM-dd HH:mm:ss";

    public static String Date2YMD(Date date) {
        // A new formatter per call, because SimpleDateFormat is not thread-safe and a shared one
        // would need locking.
        return new SimpleDateFormat(YMD, Locale.CHINA).format(date);
    }

    public static String Date2YMDHMS(Date date) {
        return new SimpleDateFormat(YMDHMS, Locale.CHINA).format(date);
    }

    public static String Ms2YMDHMS(long ms) {
        return Date2YMDHMS(new Date(ms));
    }

    /**
     * Null when the text is not "yyyy-MM-dd HH:mm:ss".
     */
    public static Date YMDHMS2Date(String time) {
        try {
            // A null time throws NullPointerException instead of returning null. Text after a full
            // date and time is ignored.
            return new SimpleDateFormat(YMDHMS, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }
}
