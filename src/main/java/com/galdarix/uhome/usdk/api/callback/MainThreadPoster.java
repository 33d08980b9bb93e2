/*
 * Process-wide poster that runs Runnables on the Android main thread through a Handler bound to
 * the main Looper. The holder class creates the single instance on the first getInstance call.
 */
package com.galdarix.uhome.usdk.api.callback;

import android.os.Handler;
import android.os.Looper;

public class MainThreadPoster {

    private Handler handler;

    public static MainThreadPoster getInstance() {
        return InstanceHolder.instance;
    }

    private MainThreadPoster() {
        this.handler = new Handler(Looper.getMainLooper());
    }

    public void post(Runnable runnable) {
        postDelayed(runnable, 0L);
    }

    public void postDelayed(Runnable runnable, long milliseconds) {
        // Null runnables are silently dropped.
        if (runnable == null) {
            return;
        }
        handler.postDelayed(runnable, milliseconds);
    }

    private static class InstanceHolder {

        private static MainThreadPoster instance = new MainThreadPoster();
    }
}
