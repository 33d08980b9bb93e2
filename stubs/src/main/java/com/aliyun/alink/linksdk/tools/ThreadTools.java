// Stand-in for the cloud IoT platform SDK's thread tool (com.aliyun.alink.linksdk.tools.ThreadTools),
// which can't be had; written from its callers in this project.
package com.aliyun.alink.linksdk.tools;

import android.os.Handler;
import android.os.Looper;

public class ThreadTools {
    /**
     * Runs the task at once when called on the main thread, else posts it to the main looper.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
            return;
        }
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
