/*
 * Base for classes that run Runnables either one after another on a RunnableQueue or through
 * MainThreadRunner's worker. Both paths drop null tasks.
 */
package com.galdarix.uhome.usdk.base.request;

import com.galdarix.library.common.thread.MainThreadRunner;
import com.galdarix.library.common.thread.RunnableQueue;

public class BaseExecutor {

    private RunnableQueue serialExecutor;

    protected BaseExecutor() {
        serialExecutor = new RunnableQueue();
    }

    /**
     * All tasks from one subclass instance share this one queue.
     */
    protected void executeSerial(Runnable task) {
        if (task != null) {
            serialExecutor.enqueue(task);
        }
    }

    protected void executeAsync(Runnable task) {
        if (task != null) {
            MainThreadRunner.startWorker().enqueue(task);
        }
    }

}
