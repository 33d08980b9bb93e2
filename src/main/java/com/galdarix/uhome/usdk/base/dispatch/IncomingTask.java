/*
 * Drains the dispatcher's incoming queue, passing each message to dispatchIncoming until
 * pollIncoming returns null.
 */
package com.galdarix.uhome.usdk.base.dispatch;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.library.common.util.StringUtil;
import com.galdarix.uhome.usdk.base.json.InComing;

import java.util.concurrent.Callable;

public class IncomingTask<T> implements Callable<T> {
    private MessageDispatcher dispatcher;

    public IncomingTask(MessageDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public T call() throws Exception {
        InComing inComing;
        while ((inComing = dispatcher.pollIncoming()) != null) {
            try {
                // An exception from one message is logged and the loop goes on, so the remaining
                // queued messages are still dispatched.
                dispatcher.dispatchIncoming(inComing);
            } catch (Exception e) {
                uSDKLogger.e("ReceiveMsgTrigger exception,Exception [%s]", StringUtil.exception2String(e));
            }
        }
        // Always returns null; the value only satisfies Callable.
        return null;
    }
}
