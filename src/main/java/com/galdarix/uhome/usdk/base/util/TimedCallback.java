/*
 * Retries an operation until it succeeds or a deadline passes. onTick asks the subclass to try
 * again with the time left, and onResult delivers the final outcome. The subclass starts with
 * scheduleNext and passes each attempt's outcome to handleResult, which either ends the cycle or
 * schedules the next onTick. Hooks run from the given Handler, or the main looper by default; when
 * direct is false, onTick runs in a BackgroundTask instead.
 */
package com.galdarix.uhome.usdk.base.util;

import android.os.Handler;
import android.os.Looper;

import com.galdarix.library.common.thread.BackgroundTask;
import com.galdarix.uhome.usdk.base.api.CommonResult;
import com.galdarix.uhome.usdk.base.api.ErrorConst;
import com.galdarix.uhome.usdk.base.api.uSDKError;

/**
 * 超时回调辅助类
 */
public abstract class TimedCallback<T> {
    /**
     * 默认时间间隔,单位ms
     */
    private static final long MIN_DELAY = 500;

    private Handler handler;
    private boolean direct;
    private long deadline;
    private long maxInterval;

    public TimedCallback(Handler handler, boolean direct, long timeout, long interval) {
        // The deadline is fixed here as an absolute time, so time spent before scheduleNext counts
        // against it.
        deadline = timeout + System.currentTimeMillis();
        maxInterval = interval;
        this.direct = direct;
        if (handler == null) {
            this.handler = new Handler(Looper.getMainLooper());
        } else {
            this.handler = handler;
        }
    }

    public TimedCallback(boolean direct, long timeout, long interval) {
        this(null, direct, timeout, interval);
    }

    public TimedCallback(long timeout, long interval) {
        this(null, true, timeout, interval);
    }

    /**
     * 获取剩余时间
     */
    public abstract void onTick(long remain);

    /**
     * 获取结果回调,携带错误信息
     */
    public abstract void onResult(CommonResult<T> result);

    /**
     * 剩余时间
     */
    public void scheduleNext() {
        scheduleDelayed(deadline - System.currentTimeMillis(), 0);
    }

    /**
     * 结果回调
     */
    public void handleResult(CommonResult<T> result) {
        // A code of 0 is success and ends the cycle at once.
        if (result.getError().getCode() == 0) {
            postResult(result);
            return;
        }

        long now = System.currentTimeMillis();
        // 不足500ms 不在调度,直接返回
        long remain = deadline - now;
        if (remain < 500) {
            postResult(result);
            return;
        }

        // The wait is maxInterval when at least that much time is left, otherwise 500 ms; with
        // interval 2000, a failure at 3000 ms left waits 2000 ms and ticks with 1000, one at 1500
        // ms left waits 500 ms and ticks with 1000.
        long delay = MIN_DELAY;
        if (remain >= maxInterval) {
            delay = maxInterval;
        }

        scheduleDelayed(remain, delay);
    }

    private void postResult(final CommonResult<T> result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onResult(result);
            }
        });
    }

    private void scheduleDelayed(final long remain, final long delay) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (direct) {
                    onTick(remain - delay);
                    return;
                }
                new BackgroundTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        onTick(remain - delay);
                        return null;
                    }
                }.execute();
            }
        }, delay);
    }

    public static long getRemainingTime() {
        // Passed as a timeout, this puts the deadline about one minute short of Long.MAX_VALUE, so
        // adding the current time in the constructor does not overflow.
        return Long.MAX_VALUE - System.currentTimeMillis() - 1000 * 60;
    }

    static public abstract class TimedCallbackAdapter<T> extends TimedCallback<T> {
        public TimedCallbackAdapter(long timeout, long interval) {
            super(timeout, interval);
        }

        public void notifyFailure() {
            // -9527 is simply a nonzero code here, so handleResult treats it as a failure and
            // retries while time remains.
            handleResult(new CommonResult<T>(new uSDKError(-9527)));
        }

        public void notifySuccess() {
            handleResult(new CommonResult<T>(ErrorConst.RET_USDK_OK.toError()));
        }
    }
}
