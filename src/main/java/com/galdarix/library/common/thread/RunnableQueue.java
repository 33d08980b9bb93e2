/*
 * Runs enqueued runnables in order from one worker thread that starts on demand and ends when the
 * queue is empty. The worker takes a snapshot, removes and hands off each runnable through
 * execute, then waits getDelayMs. Subclasses override execute and the delay to change where and
 * how fast runnables run; by default each one runs in its own BackgroundTask.
 */
package com.galdarix.library.common.thread;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class RunnableQueue {
    protected ArrayList<Runnable> queue;
    private AtomicBoolean running;
    private final static long DEFAULT_DELAY_MS = 10;

    public RunnableQueue() {
        queue = new ArrayList<>();
        running = new AtomicBoolean(false);
    }

    public void enqueue(final Runnable runnable) {
        if (runnable == null) {
            return;
        }

        synchronized (queue) {
            queue.add(runnable);
        }
        startWorker();
    }

    protected void dequeue(Runnable runnable) {
        synchronized (queue) {
            queue.remove(runnable);
        }
    }

    /**
     * Runnables already copied into the worker's current snapshot still run.
     */
    public void clear() {
        synchronized (queue) {
            queue.clear();
        }
    }

    private synchronized void startWorker() {
        // Only one worker runs at a time; calls made while it is active just leave their runnable
        // in the queue for it.
        if (!running.compareAndSet(false, true)) {
            return;
        }

        running.set(true);

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    ArrayList<Runnable> copy;
                    synchronized (queue) {
                        copy = new ArrayList<>(queue);
                    }
                    if (copy.isEmpty()) {
                        // Clears the flag before checking again, so a runnable enqueued during the
                        // gap still gets processed by this thread unless another worker took over.
                        running.set(false);
                        if (queue.size() > 0 && running.compareAndSet(false, true)) {
                            run();
                        }
                        return;
                    }

                    // Runnables enqueued while this snapshot is processed wait for the next pass
                    // of the loop.
                    for (final Runnable runnable : copy) {
                        dequeue(runnable);
                        execute(runnable);
                        SystemClock.sleep(getDelayMs());
                    }
                }

            }
        });
        thread.start();
    }

    protected void execute(final Runnable runnable) {
        new BackgroundTask<Void, Void, Void>(-2) {
            @Override
            protected Void doInBackground(Void... params) {
                runnable.run();
                return null;
            }
        }.execute();
    }

    protected long getDelayMs() {
        return DEFAULT_DELAY_MS;
    }
}
