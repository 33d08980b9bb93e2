/*
 * Both public methods funnel into show, which displays the toast at once when called on the main
 * looper and otherwise posts the same call to it. It uses the application context from CommonSdk,
 * so no activity is needed.
 */
package com.seltavex.iot.common.tools;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.seltavex.iot.common.CommonSdk;

/**
 * Shows a toast from any thread; the text is posted to the main thread when called elsewhere.
 */
public class ToastUtils {

    public static void showShort(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void showLong(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    private static void show(final String message, final int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(CommonSdk.getApplication(), message, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(CommonSdk.getApplication(), message, duration).show();
                }
            });
        }
    }
}
