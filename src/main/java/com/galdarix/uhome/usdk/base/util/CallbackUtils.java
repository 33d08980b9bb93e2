/*
 * Delivers success, failure and error-only results to callbacks by queuing each call on
 * MainThreadRunner's worker instead of calling it on the spot. A null callback is logged with the
 * caller's file, method and line and then dropped. A null result or error is only logged and is
 * still delivered.
 */
package com.galdarix.uhome.usdk.base.util;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.library.common.thread.MainThreadRunner;
import com.galdarix.uhome.usdk.base.api.ErrorConst;
import com.galdarix.uhome.usdk.base.api.ErrorOnlyCallback;
import com.galdarix.uhome.usdk.base.api.ICallback;
import com.galdarix.uhome.usdk.base.api.uSDKError;

/**
 * Callback utils
 */

public class CallbackUtils {

    public static <T> void successCallback(final ICallback<T> callback, final T result) {
        if (callback == null) {
            uSDKLogger.w("CallbackUtils.successCallback%s with null callback", getCallerInfo());
            return;
        }

        if (result == null) {
            uSDKLogger.w("CallbackUtils.successCallback%s with null result", getCallerInfo());
        }

        // Callback and result are captured as finals, so the queued call uses exactly the values
        // passed in here.
        MainThreadRunner.startWorker().enqueue(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    public static void failureCallback(final ICallback callback, final uSDKError error) {
        if (callback == null) {
            uSDKLogger.w("CallbackUtils.failureCallback%s with null callback", getCallerInfo());
            return;
        }

        if (error == null) {
            uSDKLogger.w("CallbackUtils.failureCallback%s with null error", getCallerInfo());
        }

        MainThreadRunner.startWorker().enqueue(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(error);
            }
        });
    }

    public static void simpleCallback(final ErrorOnlyCallback callback, final ErrorConst error) {
        if (callback == null) {
            uSDKLogger.w("CallbackUtils.simpleCallback%s with null callback", getCallerInfo());
            return;
        }

        if (error == null) {
            uSDKLogger.w("CallbackUtils.simpleCallback%s with null error", getCallerInfo());
        }

        MainThreadRunner.startWorker().enqueue(new Runnable() {
            @Override
            public void run() {
                callback.onError(error);
            }
        });
    }

    private static String getCallerInfo() {
        // A fresh Throwable's stack has this method at index 0, the CallbackUtils method that
        // called it at 1, and that method's caller at 2, which is what gets reported, e.g.
        // "[Foo.java-bar-42]".
        StackTraceElement[] stackTrace = (new Throwable()).getStackTrace();
        // Fewer than three frames means there is no outside caller to report, so the log gets an
        // empty tag.
        if (stackTrace == null || stackTrace.length < 3) {
            return "";
        }

        int traceIdx = 2;
        return String.format("[%s-%s-%s]", stackTrace[traceIdx].getFileName(), stackTrace[traceIdx].getMethodName(),
                stackTrace[traceIdx].getLineNumber());
    }
}
