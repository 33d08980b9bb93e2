/*
 * Runs a task on a background thread and blocks the caller until a result arrives through
 * setResult or an expiry condition is met. runUntil arms the actuator by storing the task as
 * action. A worker runs the task and then polls for a result with growing sleeps, while the caller
 * waits on a lock until the worker finishes. Both run methods are synchronized, so one run happens
 * per instance at a time.
 */
package com.galdarix.library.common.thread;

import android.os.Looper;

import com.galdarix.library.common.logger.uSDKLogger;

/**
 * 在后台执行任务并阻塞等待其结果
 */
public class LinearActuator<RET> {
    private static final long STEP_MS = 50l;
    private static final long MAX_STEP_MS = 500l;

    private final Object resultLock = new Object();
    private volatile Runnable action;
    private volatile RET result;

    /**
     * Ignored when no run is armed, so a result that arrives after a run ended does not leak into
     * the next one.
     */
    public void setResult(RET result) {
        synchronized (resultLock) {
            if (action == null)
                return;

            this.result = result;
        }
    }

    /**
     * The deadline is fixed when this method is called; a timeout of 3000 makes the run expire
     * 3000 ms later.
     */
    public synchronized RET runWithTimeout(final Runnable task, final RET defValue, final long timeout) {
        return runUntil(task, defValue, new Expiry() {
            long expireAt = System.currentTimeMillis() + timeout;

            @Override
            public boolean isExpired() {
                return System.currentTimeMillis() > expireAt;
            }
        });
    }

    public synchronized RET runUntil(final Runnable task, final RET defValue, final Expiry expiry) {
        // Must not be called on the main thread, since the caller blocks until the worker
        // finishes.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new IllegalThreadStateException("call run LinearActuator on main thread!!");

        }
        // A null task returns null, not defValue.
        if (task == null)
            return null;
        if (expiry.isExpired()) {
            return defValue;
        }
        synchronized (resultLock) {
            result = null;
            action = task;
        }
        final Object lock = new Object();
        final boolean[] finished = {false};
        BackgroundTask<Void, Void, Void> worker = new BackgroundTask<Void, Void, Void>(-2) {
            @Override
            protected Void doInBackground(Void... params) {
                result = null;
                task.run();

                int count = 0;
                while (result == null && !expiry.isExpired()) {
                    ++count;
                    if (count % 16 == 0) {
                        uSDKLogger.d("LinearActuator loop %d ...", count);
                    }
                    // Sleep grows by 1 ms per loop from 50 ms: loop 1 sleeps 50 ms, loop 100
                    // sleeps 149 ms, and loop 451 and later sleep the 500 ms cap.
                    long sleep = (count - 1) + STEP_MS;
                    if (sleep > MAX_STEP_MS) {
                        sleep = MAX_STEP_MS;
                    }
                    try {
                        Thread.sleep(sleep);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                uSDKLogger.d("LinearActuator out");
                synchronized (lock) {
                    finished[0] = true;
                    lock.notifyAll();
                }
                return null;
            }
        };
        worker.execute();

        // An interrupt ends the wait early, and whatever result is present at that moment is used.
        synchronized (lock) {
            try {
                while (!finished[0]) {
                    lock.wait();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        worker.cancel(true);
        RET ret;
        // Disarms setResult and takes the result in one locked step, so a concurrent setResult is
        // either included or dropped.
        synchronized (resultLock) {
            action = null;
            ret = result;
            result = null;
        }

        // no result arrived: fall back to the default value
        if (ret == null)
            ret = defValue;
        return ret;
    }

    public interface Expiry {
        boolean isExpired();
    }
}
