package com.galdarix.library.common.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import com.galdarix.library.common.logger.uSDKLogger;

import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs a computation on a background thread pool and delivers progress updates
 * and the result on the main thread.
 * A task is started with {@link #execute(Object...)}.
 *
 * @see java.util.concurrent.Callable
 * @see java.util.concurrent.Future
 * @see java.util.concurrent.ExecutorService
 * @see android.os.Handler
 *
 */
public abstract class BackgroundTask<Params, Progress, Result> {
    private static final String LOG_TAG = "uSDKAsyncTask";
    /**
     * Written on the calling thread by executeOnExecutor and on the main thread by finish. It is
     * volatile so getStatus sees the latest value from any thread.
     */
    private volatile Status status = Status.PENDING;

    public enum Status {
        /**
         * Indicates that the task has not been executed yet.
         */
        PENDING,
        /**
         * Indicates that the task is running.
         */
        RUNNING,
        /**
         * Indicates that the result or cancellation callback has finished.
         */
        FINISHED,
    }

    private static final int KEEP_ALIVE_SECONDS = 60;
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Twice the CPU count minus one, clamped to 2..4. One CPU gives max(2, 0) * 2 = 4 threads, and
     * eight CPUs give min(7, 4) * 2 = 8, so the core size is always 4 to 8.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4)) * 2;
    /**
     * With 4 to 8 core threads, the cap is 9 to 17.
     */
    private static final int MAXIMUM_POOL_SIZE = CORE_POOL_SIZE * 2 + 1;
    private static final int MESSAGE_POST_PROGRESS = 0x2;
    private static final int MESSAGE_POST_RESULT = 0x1;
    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            // Threads are numbered in creation order across all tasks, as "uSDKAsyncTask #1",
            // "#2", and so on.
            return new Thread(runnable, LOG_TAG + " #" + threadNumber.getAndIncrement());
        }
    };


    /**
     * The pool starts threads beyond the core size only once these 128 slots are full. When the
     * cap is also reached, the submission goes to RejectHandler.
     */
    private static final BlockingQueue<Runnable> POOL_WORK_QUEUE = new LinkedBlockingQueue<Runnable>(128);
    /**
     * Shared by every task and by executeRunnable. Core threads also time out after
     * KEEP_ALIVE_SECONDS idle, so an idle process keeps no pool threads.
     */
    public static final Executor THREAD_POOL_EXECUTOR
            = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
            POOL_WORK_QUEUE, THREAD_FACTORY, new RejectHandler());

    static {
        ((ThreadPoolExecutor) THREAD_POOL_EXECUTOR).allowCoreThreadTimeOut(true);
    }

    private static volatile Executor sDefaultExecutor = THREAD_POOL_EXECUTOR;
    /**
     * Created lazily in getMainHandler under the class lock.
     */
    private static MainHandler mainHandler;

    private final WorkerCallable<Params, Result> worker;
    private final FutureTask<Result> future;

    /**
     * Set by cancel even when the future could no longer be cancelled.
     */
    private final AtomicBoolean cancelled = new AtomicBoolean();
    /**
     * True once the worker has started, which tells done() whether a result was already posted.
     */
    private final AtomicBoolean taskInvoked = new AtomicBoolean();

    /**
     * The handler is bound to the main looper no matter which thread first calls this, so
     * callbacks always arrive on the main thread.
     */
    private static Handler getMainHandler() {
        synchronized (BackgroundTask.class) {
            if (mainHandler == null) {
                mainHandler = new MainHandler();
            }
            return mainHandler;
        }
    }

    /**
     * Constructor
     *
     * @param priority thread priority
     */
    public BackgroundTask(int priority) {
        worker = new WorkerCallable<Params, Result>() {
            @Override
            public Result call() throws Exception {
                // Set before doInBackground so that onTaskDone does not post a second result for a
                // task that started and was later cancelled.
                taskInvoked.set(true);
                // This sets the priority of the pooled thread, and the thread keeps it after this
                // task ends.
                Process.setThreadPriority(priority);
                // The result is posted here rather than in done(), so a task cancelled while
                // running still gets exactly one finish once doInBackground returns.
                return postResult(doInBackground(params));
            }
        };

        future = new FutureTask<Result>(worker) {
            @Override
            protected void done() {
                try {
                    // done() runs on whichever thread completes the future: the pool thread after
                    // a run, or the thread calling cancel.
                    onTaskDone(get());
                } catch (InterruptedException e) {
                    Log.w(LOG_TAG, e);
                } catch (ExecutionException e) {
                    // doInBackground threw, so no result was posted, and the cause is rethrown on
                    // the thread that completed the future.
                    throw new RuntimeException("An error occured while executing doInBackground()", e.getCause());
                } catch (CancellationException ex) {
                    // Cancelled: null is posted only when doInBackground never started. Otherwise
                    // the worker posts its own result.
                    onTaskDone(null);
                }
            }
        };

        uSDKLogger.d(String.format(Locale.ENGLISH, "uSDKAsyncTask-work queue size:%d-pool size:%d"
                , POOL_WORK_QUEUE.size(), ((ThreadPoolExecutor) THREAD_POOL_EXECUTOR).getPoolSize()));
    }

    /**
     * Creates a task that runs at background thread priority.
     */
    public BackgroundTask() {
        this(Process.THREAD_PRIORITY_BACKGROUND);
    }

    private void onTaskDone(Result result) {
        if (!taskInvoked.get()) {
            postResult(result);
        }
    }

    /**
     * The message carries the task because one MainHandler serves all tasks. The value is returned
     * unchanged, so it is also what future.get() yields.
     */
    private Result postResult(Result result) {
        Message message = getMainHandler().obtainMessage(MESSAGE_POST_RESULT,
                new TaskResult<>(this, result));
        message.sendToTarget();
        return result;
    }

    /**
     * <p>Indicates the current status of the task. Each status will be set only once
     * during the lifetime of a task.</p>
     *
     */
    public final Status getStatus() {
        return status;
    }

    /**
     * <p>Override this method to perform a computation on a background thread.
     *
     * @param params The parameters of the task.
     * @return A result, defined by the subclass of this task.
     * @see #publishProgress
     */
    protected abstract Result doInBackground(Params... params);

    /**
     * Runs on the calling thread before {@link #doInBackground} is scheduled.
     *
     * @see #onPostExecute
     * @see #doInBackground
     */
    protected void onPreExecute() {
    }

    /**
     * <p>Runs on the UI thread after {@link #doInBackground}. The specified result is the value returned
     * by {@link #doInBackground}.</p>
     * <p/>
     * <p>This method won't be invoked if the task was cancelled.</p>
     *
     * @param result The result of the operation computed by {@link #doInBackground}.
     * @see #onPreExecute
     * @see #doInBackground
     * @see #onCancelled(Object)
     */
    @SuppressWarnings({"UnusedDeclaration"})
    protected void onPostExecute(Result result) {
    }

    /**
     * Runs on the UI thread after {@link #publishProgress} is invoked.
     * The specified values are the values passed to {@link #publishProgress}.
     *
     * @param values The values indicating progress.
     * @see #publishProgress
     * @see #doInBackground
     */
    @SuppressWarnings({"UnusedDeclaration"})
    protected void onProgressUpdate(Progress... values) {
    }

    /**
     * <p>Runs on the UI thread after {@link #cancel(boolean)} is invoked and
     * {@link #doInBackground} has finished.</p>
     *
     * <p>The default implementation simply invokes {@link #onCancelled()} and
     * ignores the result.</p>
     *
     * @param result The result, if any, computed in {@link #doInBackground}, can be null
     * @see #cancel(boolean)
     * @see #isCancelled()
     */
    @SuppressWarnings({"UnusedParameters"})
    protected void onCancelled(Result result) {
        onCancelled();
    }

    /**
     * <p>Runs on the UI thread after {@link #cancel(boolean)} is invoked and
     * {@link #doInBackground} has finished.</p>
     *
     * <p>The default implementation does nothing</p>
     *
     * @see #cancel(boolean)
     * @see #isCancelled()
     */
    protected void onCancelled() {
    }

    /**
     * <p>Returns <tt>true</tt> if this task was cancelled before it completed
     * normally. If you are calling {@link #cancel(boolean)} on the task,
     * the value returned by this method should be checked periodically from
     * {@link #doInBackground} to end the task as soon as possible.</p>
     *
     * @return <tt>true</tt> if task was cancelled before it completed
     * @see #cancel(boolean)
     */
    public final boolean isCancelled() {
        return cancelled.get();
    }

    /**
     * Attempts to cancel execution of this task. This attempt will
     * fail if the task has already completed, already been cancelled,
     * or could not be cancelled for some other reason. If successful
     * and this task has not started when <tt>cancel</tt> is called,
     * this task should never run. If the task has already started,
     * then the <tt>mayInterruptIfRunning</tt> parameter determines
     * whether the thread executing this task should be interrupted in
     * an attempt to stop the task.</p>
     *
     * @param mayInterruptIfRunning <tt>true</tt> if the thread executing this
     *                              task should be interrupted, otherwise;
     *                              in-progress tasks are allowed to complete.
     * @return <tt>false</tt> if the task could not be cancelled,
     * typically because it has already completed normally;
     * <tt>true</tt> otherwise
     * @see #isCancelled()
     */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // The flag is set first and regardless of the future's answer. If doInBackground already
        // finished but its result message is still queued, finish then routes it to onCancelled
        // instead of onPostExecute.
        cancelled.set(true);
        return future.cancel(mayInterruptIfRunning);
    }


    /**
     * Blocks until doInBackground returns and throws CancellationException after a successful
     * cancel. It can return before onPostExecute has run.
     */
    public final Result get() throws InterruptedException, ExecutionException {
        return future.get();
    }

    /**
     * Waits if necessary for the computation to complete, and then
     * retrieves its result.
     *
     * @param timeout the maximum time to wait
     * @param unit    the time unit of the timeout argument
     * @return the computed result
     * @throws InterruptedException if the current thread was interrupted
     *                              while waiting
     * @throws ExecutionException   if the computation threw an
     *                              exception
     * @throws TimeoutException     if the wait timed out
     */
    public final Result getTimeout(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return future.get(timeout, unit);
    }

    /**
     * Executes the task with the specified parameters. Calls {@link #executeOnExecutor(java.util.concurrent.Executor, Object[])}
     * with the internal default executor {@link #sDefaultExecutor}
     *
     * @param params The parameters of the task.
     */
    public final BackgroundTask<Params, Progress, Result> execute(Params... params) {
        // The default is the shared pool, so tasks run in parallel, not in submission order.
        return executeOnExecutor(sDefaultExecutor, params);
    }

    /**
     * Executes the task with the specified parameters on the given executor.
     *
     * @param exec   the executor used to perform the task
     * @param params The parameters of the task.
     * @throws IllegalStateException if {@link #getStatus()} returns either
     *                               {@link BackgroundTask.Status#RUNNING} or {@link BackgroundTask.Status#FINISHED}.
     */
    private final BackgroundTask<Params, Progress, Result> executeOnExecutor(Executor exec, Params... params) {
        // A task runs at most once, and only PENDING passes this check.
        if (status != Status.PENDING) {
            switch (status) {
                case RUNNING:
                    throw new IllegalStateException("Cannot execute task: the task is already running.");
                case FINISHED:
                    throw new IllegalStateException("Cannot execute task: the task has already been executed "
                            + "(a task can be executed only once)");
                default:
                    break;
            }
        }

        // RUNNING is set before onPreExecute, so calling execute again from inside it throws.
        status = Status.RUNNING;
        onPreExecute();
        // Params are stored before submission, and handing the future to the executor makes them
        // visible to the pool thread.
        worker.params = params;
        exec.execute(future);
        return this;
    }

    /**
     * Runs the given runnable on the sDefaultExecutor instead of creating
     * a new thread.
     *
     * @param runnable the runnable to run
     * @see #THREAD_POOL_EXECUTOR
     */
    public static void executeRunnable(Runnable runnable) {
        // Shares the pool and its 128-slot queue with tasks. No main-thread callback is involved.
        sDefaultExecutor.execute(runnable);
    }

    /**
     * Calling publishProgress() inside doInBackground forwards the method arguments to this method.
     * This method further calls the onProgressUpdate() callback function.
     *
     * @param values args optional arguments
     */
    protected final void publishProgress(Progress... values) {
        // Progress is dropped once cancel has been called. It travels through the same main-thread
        // queue as the result, so progress published during doInBackground arrives before finish.
        if (!isCancelled()) {
            getMainHandler().obtainMessage(MESSAGE_POST_PROGRESS,
                    new TaskResult<>(this, values)).sendToTarget();
        }
    }

    private void finish(Result result) {
        if (isCancelled()) {
            onCancelled(result);
        } else {
            onPostExecute(result);
        }
        // Set after the callback, so getStatus still reports RUNNING inside onPostExecute or
        // onCancelled.
        status = Status.FINISHED;
    }

    private static class MainHandler extends Handler {
        public MainHandler() {
            super(Looper.getMainLooper());
        }

        @SuppressWarnings({"unchecked"})
        @Override
        public void handleMessage(Message msg) {
            TaskResult result = (TaskResult) msg.obj;
            switch (msg.what) {
                case MESSAGE_POST_RESULT:
                    // Varargs wraps a posted result in a one-element array, hence data[0].
                    result.task.finish(result.data[0]);
                    break;
                case MESSAGE_POST_PROGRESS:
                    // A progress message carries the publishProgress array itself as data.
                    result.task.onProgressUpdate(result.data);
                    break;
                default:
                    break;
            }
        }
    }


    private static class RejectHandler implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor exec) {
            if (!exec.isShutdown()) {
                // Each rejection doubles the cap and resubmits, so 17 becomes 34, then 68. The cap
                // is not lowered again here. Once the pool is shut down, the runnable is dropped
                // without an exception.
                exec.setMaximumPoolSize(exec.getMaximumPoolSize() * 2);
                exec.execute(runnable);
            }
        }
    }

    /**
     * params is assigned by executeOnExecutor before the callable is submitted.
     */
    private static abstract class WorkerCallable<Params, Result> implements Callable<Result> {
        @SuppressWarnings({"UnusedDeclaration"})
        Params[] params;
    }

    private static class TaskResult<Data> {
        final BackgroundTask task;
        final Data[] data;

        TaskResult(BackgroundTask task, Data... data) {
            this.task = task;
            this.data = data;
        }
    }
}
