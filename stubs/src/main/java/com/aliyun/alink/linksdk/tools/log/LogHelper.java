// Stand-in for the cloud IoT platform SDK's log helper (com.aliyun.alink.linksdk.tools.log.LogHelper),
// which can't be had; written from its callers in this project.
package com.aliyun.alink.linksdk.tools.log;

import android.util.Log;

public class LogHelper {

    /**
     * Names the level of an android.util.Log priority for an uploaded log line.
     */
    public static String getLogLevel(int priority) {
        if (priority >= Log.ERROR) {
            return "ERROR";
        } else if (priority == Log.WARN) {
            return "WARN";
        } else if (priority == Log.INFO) {
            return "INFO";
        }
        return "DEBUG";
    }
}
