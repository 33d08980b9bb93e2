/*
 * Finds the current process's name by matching Process.myPid against the running app processes
 * that ActivityManager reports, and falls back to the package name.
 */
package com.galdarix.library.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

public class ProcessUtils {

    /**
     * Name of the calling process, or the package name when the running processes do not list it.
     */
    public static String getProcessName(Context context) {
        // A null context gives "" instead of a name.
        if (context == null) {
            return "";
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        // Also reached when there is no ActivityManager, when its process list is null, or when no
        // entry has this pid.
        return context.getPackageName();
    }
}
