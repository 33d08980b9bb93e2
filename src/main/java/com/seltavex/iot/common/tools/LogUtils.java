package com.seltavex.iot.common.tools;

import android.util.Log;

/**
 * Android log with the tag "ZJY" unless one is given.
 */
public class LogUtils {
    private static final String TAG = "ZJY";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        // Only an empty tag falls back to "ZJY". A null tag is passed on as it is.
        Log.i("".equals(tag) ? TAG : tag, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d("".equals(tag) ? TAG : tag, msg);
    }
}
