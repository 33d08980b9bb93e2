/*
 * Lazily creates one single-thread scheduled executor and routes every submit and schedule call to
 * it, so all tasks run one at a time on that thread. Each method creates the executor on first
 * use, and shutdown discards it so the next call starts a fresh one.
 */
package com.galdarix.library.common.logger;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class TaskScheduler {
    /**
     * Null until the first scheduling call, and null again after shutdown.
     */
    private ScheduledExecutorService executor;

    public <T> Future<T> submit(Callable<T> callable){
        if (executor == null) executor = Executors.newSingleThreadScheduledExecutor();
        return executor.submit(callable);
    }

    public ScheduledFuture<?> scheduleRepeating(Runnable runnable,
            long initialDelay, long delay, TimeUnit unit) {
        if (executor == null) executor = Executors.newSingleThreadScheduledExecutor();
        // With a fixed delay, each wait counts from the end of one run to the start of the next,
        // so a slow run pushes later runs back.
        return executor.scheduleWithFixedDelay(runnable, initialDelay, delay, unit);
    }

    public ScheduledFuture<?> scheduleAfterShortDelay(Runnable runnable) {
        if (executor == null) executor = Executors.newSingleThreadScheduledExecutor();
        return executor.schedule(runnable, 10, TimeUnit.MILLISECONDS);
    }

    public <T> ScheduledFuture<T> scheduleWithDelay(Callable<T> callable,
                                                 long delay, TimeUnit unit) {
        if (executor == null) executor = Executors.newSingleThreadScheduledExecutor();
        return executor.schedule(callable, delay, unit);
    }

    public void shutdown() {
        if (executor != null) {
            // shutdownNow interrupts the running task and drops queued and repeating ones.
            executor.shutdownNow();
            executor = null;
        }
    }


}
