/*
 * Singleton queue that delivers runnables to the main thread. Calls made on the main thread run at
 * once; others are queued and posted by the RunnableQueue worker, 10 ms apart.
 */
package com.galdarix.library.common.thread;

import android.os.Handler;
import android.os.Looper;

public class MainThreadRunner extends RunnableQueue {
    private Handler mainHandler;
    private static final long DELAY_MS = 10;

    private static class Holder {
        private static MainThreadRunner INSTANCE = new MainThreadRunner();
    }

    public static MainThreadRunner startWorker() {
        return Holder.INSTANCE;
    }

    private MainThreadRunner() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void enqueue(Runnable runnable) {
        if (runnable == null) {
            return;
        }

        // Running inline means a main-thread caller sees the effect before enqueue returns.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            super.enqueue(runnable);
        }
    }

    @Override
    public void clear() {
        super.clear();
        // Also drops runnables already posted to the main handler but not yet run.
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void execute(final Runnable runnable) {
        mainHandler.post(runnable);
    }

    @Override
    protected long getDelayMs() {
        return DELAY_MS;
    }
}
