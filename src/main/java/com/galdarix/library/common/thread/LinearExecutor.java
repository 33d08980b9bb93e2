/*
 * Runs submitted tasks one at a time on a single, lazily created worker thread with a bounded
 * queue. The pool is built on the first submit and its thread may end when idle. shutdown and
 * shutdownNow drop the pool, so the next submit builds a new one.
 */
package com.galdarix.library.common.thread;

import com.galdarix.library.common.logger.uSDKLogger;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class LinearExecutor {
    private ThreadPoolExecutor executor;

    private ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        public Thread newThread(Runnable r) {
            return new Thread(r, "LinearTask #" + threadNumber.getAndIncrement());
        }
    };

    private int keepAliveSeconds;
    private int queueCapacity;
    private final static int KEEP_ALIVE_SECONDS = 60;
    private final static int QUEUE_CAPACITY = 128;
    private final static int CORE_POOL_SIZE = 1;
    private final static int MAX_POOL_SIZE = 1;

    public LinearExecutor(int keepAliveSec, int queueCapacity) {
        this.keepAliveSeconds = keepAliveSec;
        this.queueCapacity = queueCapacity;
    }

    public LinearExecutor() {
        this(KEEP_ALIVE_SECONDS, QUEUE_CAPACITY);
    }

    private ThreadPoolExecutor getExecutor() {
        if (executor != null)
            return executor;
        // With the defaults the queue holds up to 130 tasks, while submit refuses once more than
        // 128 are waiting, so that check trips before the pool's own rejection.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(
                CORE_POOL_SIZE,
                MAX_POOL_SIZE,
                keepAliveSeconds,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(queueCapacity + 2),
                threadFactory
        );
        // Lets the only thread end after keepAliveSeconds of idleness; a later task starts a new
        // one.
        executor.allowCoreThreadTimeOut(true);
        this.executor = executor;
        return executor;
    }

    /**
     * Throws when the queue already holds more than queueCapacity tasks; with 128, a submit with
     * 128 waiting is accepted and one with 129 waiting is refused.
     */
    public void submit(Runnable runnable) throws IllegalStateException {
        ThreadPoolExecutor executor = getExecutor();
        if (executor.getQueue().size() > queueCapacity) {
            throw new IllegalStateException("Queue full");
        }
        executor.submit(runnable);
    }

    public void shutdown() {
        if (executor == null)
            return;
        uSDKLogger.d("LinearTask shutdown");
        executor.shutdown();
        executor = null;
    }

    public void shutdownNow() {
        if (executor == null)
            return;
        uSDKLogger.d("LinearTask shutdownNow");
        executor.shutdownNow();
        executor = null;
    }
}
