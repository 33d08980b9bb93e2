/*
 * A single process-wide scheduled pool with four core threads, each a daemon named AWSS-Executor.
 * Static helpers wrap it for one-off and fixed-rate tasks.
 */
package com.aliyun.alink.business.devicecenter;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The SDK's shared background pool for network tasks.
 */
class ScheduledExecutors {
    /**
     * Daemon threads do not keep the process alive on their own. Past the four core threads,
     * further tasks wait in the executor's unbounded queue.
     */
    private static final ScheduledExecutorService EXECUTOR = new ScheduledThreadPoolExecutor(4, r -> {
        Thread thread = new Thread(r, "AWSS-Executor");
        thread.setDaemon(true);
        return thread;
    });

    static Future<?> submit(Runnable task) {
        return EXECUTOR.submit(task);
    }

    static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }

    static ScheduledFuture<?> schedulePeriodic(Runnable task, long delay, long period, TimeUnit unit) {
        return EXECUTOR.scheduleAtFixedRate(task, delay, period, unit);
    }

    /**
     * Alias of schedulePeriodic. At a fixed rate, a run that overruns its period delays the next
     * run rather than overlapping it.
     */
    static ScheduledFuture<?> scheduleAtFixedRate(Runnable task, long delay, long period, TimeUnit unit) {
        return schedulePeriodic(task, delay, period, unit);
    }
}
