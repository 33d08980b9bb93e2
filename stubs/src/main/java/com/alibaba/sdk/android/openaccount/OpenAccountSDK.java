// Stand-in for the sign-in service SDK's entry point (com.alibaba.sdk.android.openaccount.OpenAccountSDK),
// which can't be had; written from its callers in this project. Its services are one SessionStore,
// which signs in against the back-end stand-in.
package com.alibaba.sdk.android.openaccount;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.openaccount.callback.InitResultCallback;

public class OpenAccountSDK {
    private static final SessionStore STORE = new SessionStore();
    static boolean debug = false;

    public static void turnOnDebug() {
        debug = true;
    }

    /**
     * Reports success on the main thread; nothing needs preparing.
     */
    public static void asyncInit(Context context, final InitResultCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * OpenAccountService, OpenAccountSessionService or SessionManagerService; null for any other.
     */
    public static <T> T getService(Class<T> type) {
        return type.isInstance(STORE) ? type.cast(STORE) : null;
    }
}
