/*
 * Both public methods parse the full "yyyy-MM-dd HH:mm:ss" text and print only the requested
 * fields; text that fails to parse is returned unchanged.
 */
package com.seltavex.iot.common.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Splits a server time ("yyyy-MM-dd HH:mm:ss") into its day and its clock time.
 */
public class TimeUtils {
    private static TimeUtils instance;

    public static synchronized TimeUtils getInstance() {
        if (instance == null) {
            instance = new TimeUtils();
        }
        return instance;
    }

    /**
     * "2020-05-01 08:30:00" gives "2020-05-01".
     */
    public String getDate(String time) {
        return format(time, "yyyy-MM-dd");
    }

    /**
     * "2020-05-01 08:30:00" gives "08:30".
     */
    public String getTime(String time) {
        return format(time, "HH:mm");
    }

    private String format(String time, String pattern) {
        try {
            // New formatters on each call keep SimpleDateFormat's mutable state out of the shared
            // singleton. A date-only string such as "2020-05-01" fails here and comes back as is.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
            return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
        } catch (ParseException e) {
            return time;
        }
    }
}
