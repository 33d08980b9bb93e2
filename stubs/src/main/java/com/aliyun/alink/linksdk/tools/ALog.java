// Stand-in for the cloud IoT platform SDK's log tool (com.aliyun.alink.linksdk.tools.ALog), which
// can't be had; written from its callers in this project: each call goes to android.util.Log.
package com.aliyun.alink.linksdk.tools;

import android.util.Log;

public class ALog {
    public static final byte LEVEL_DEBUG = 1;
    public static final byte LEVEL_INFO = 2;
    public static final byte LEVEL_WARNING = 3;
    public static final byte LEVEL_ERROR = 4;

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * Logs at the given level (1 debug, 2 info, 3 warning, 4 error); the callers use it for long
     * texts such as whole payloads.
     */
    public static void llog(byte level, String tag, String msg) {
        switch (level) {
            case LEVEL_DEBUG:
                d(tag, msg);
                break;
            case LEVEL_INFO:
                i(tag, msg);
                break;
            case LEVEL_WARNING:
                w(tag, msg);
                break;
            case LEVEL_ERROR:
                e(tag, msg);
                break;
            default:
                Log.v(tag, String.valueOf(msg));
                break;
        }
    }
}
