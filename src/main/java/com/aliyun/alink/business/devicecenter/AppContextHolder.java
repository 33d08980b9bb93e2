/*
 * Keeps one process-wide Android context and a handler on the main looper, so code on worker
 * threads can post work and provisioning results to the main thread. Results go through
 * notifyResult; the two other notify methods only forward to it.
 */
package com.aliyun.alink.business.devicecenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.alink.linksdk.tools.ALog;

/**
 * Holds the application context for the SDK and hands results to the caller on the main thread.
 */
public class AppContextHolder {
    private static final String TAG = "AWSS-AppContextHolder";

    private Context context = null;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    static class InstanceHolder {
        private static final AppContextHolder INSTANCE = new AppContextHolder();
    }

    public static AppContextHolder getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private AppContextHolder() {
    }

    public void setContext(Context context) {
        if (context != null) {
            // Prefers the application context, which lives as long as the process, so this
            // singleton keeps no Activity alive; a null argument is ignored and the earlier
            // context stays.
            this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        }
    }

    public Context getContext() {
        return context;
    }

    public Context getAppContext() {
        return context;
    }

    public void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * Calls the result's listener on the main thread: onSuccess with the device, or onFailure
     * with the error.
     */
    public void notifyResult(final ProvisionParams params) {
        // Without params or a listener there is nobody to tell, so the result is dropped without a
        // log.
        if (params == null || params.listener == null) {
            return;
        }
        ALog.d(TAG, "notifyResult succeeded=" + params.succeeded + ", error=" + params.error);
        // The runnable reads params only when it runs on the main thread, so the listener sees any
        // change made to the object before then.
        post(new Runnable() {
            @Override
            public void run() {
                if (params.succeeded) {
                    params.listener.onSuccess(params.deviceInfo);
                } else {
                    params.listener.onFailure(params.error);
                }
            }
        });
    }

    public void notifyProvisionResult(ProvisionParams params) {
        notifyResult(params);
    }

    public void dispatchProvisionResult(ProvisionParams params) {
        notifyResult(params);
    }
}
