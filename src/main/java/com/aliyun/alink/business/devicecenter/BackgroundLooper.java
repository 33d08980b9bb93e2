/*
 * Provides one process-wide background HandlerThread whose Looper callers can hand to handlers.
 * The holder class creates the instance, and starts its thread, on the first getInstance call.
 */
package com.aliyun.alink.business.devicecenter;

import android.os.HandlerThread;
import android.os.Looper;

public class BackgroundLooper {

    private static String defaultThreadName = "defaultName";

    public static BackgroundLooper getInstance() {
        return BackgroundLooperHolder.instance;
    }

    private BackgroundLooper() {
        handlerThread = new HandlerThread(defaultThreadName);
        handlerThread.start();
    }

    private HandlerThread handlerThread = null;

    static class BackgroundLooperHolder {
        private static final BackgroundLooper instance = new BackgroundLooper();
    }

    public Looper getLooper() {
        if (null == handlerThread) {
            handlerThread = new HandlerThread(defaultThreadName);
        }
        // getLooper on a HandlerThread that has not been started returns null, so the thread is
        // started and asked again. Once started, getLooper waits until the looper exists.
        Looper looper = handlerThread.getLooper();
        if (null == looper) {
            handlerThread.start();
            looper = handlerThread.getLooper();
        }
        return looper;
    }
}
