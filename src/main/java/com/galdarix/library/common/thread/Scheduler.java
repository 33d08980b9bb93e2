/*
 * Wraps one single-thread ScheduledExecutorService, created by whichever method is called first,
 * so all tasks run one at a time on that thread. shutdown stops it with shutdownNow, dropping
 * waiting tasks, and clears it so a later call creates a new one.
 */
package com.galdarix.library.common.thread;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class Scheduler {
    private ScheduledExecutorService scheduler;

    public <T> Future<T> submit(final Callable<T> runnable) {
        if (scheduler == null) {
            scheduler = Executors.newSingleThreadScheduledExecutor();
        }
        return scheduler.submit(runnable);
    }

    public void execute(final Runnable runnable) {
        if (scheduler == null) {
            scheduler = Executors.newSingleThreadScheduledExecutor();
        }
        // The returned Future is discarded, so an exception thrown by runnable is not reported
        // anywhere.
        scheduler.submit(runnable);
    }

    public ScheduledFuture<?> scheduleRepeating(Runnable runnable, long delay, long period, TimeUnit unit) {
        if (scheduler == null) {
            scheduler = Executors.newSingleThreadScheduledExecutor();
        }
        // Fixed delay: period counts from the end of one run to the start of the next, so a
        // 2-second task with a 1-second period starts every 3 seconds.
        return scheduler.scheduleWithFixedDelay(runnable,delay,period,unit);
    }

    public ScheduledFuture<?> scheduleOnce(Runnable runnable) {
        if (scheduler == null) {
            scheduler = Executors.newSingleThreadScheduledExecutor();
        }
        // Runs once after a fixed 10 ms delay.
        return scheduler.schedule(runnable, 10, TimeUnit.MILLISECONDS);
    }

    public <T> ScheduledFuture<T> scheduleDelayed(final Callable<T> callable, long delay, TimeUnit unit) {
        if (scheduler == null) {
            scheduler = Executors.newSingleThreadScheduledExecutor();
        }
        return scheduler.schedule(callable, delay, unit);
    }

    public void shutdown(){
        if(scheduler!=null) {
            scheduler.shutdownNow();
            scheduler = null;
        }
    }
}
