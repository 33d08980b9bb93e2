/*
 * Drains the dispatcher's request queue on the Scheduler, calling transmit for each request until
 * pollRequest returns null.
 */
package com.galdarix.uhome.usdk.base.dispatch;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.library.common.util.StringUtil;
import com.galdarix.uhome.usdk.base.json.BasicReq;

import java.util.concurrent.Callable;

public class SendTask<T> implements Callable<T> {

    private MessageDispatcher dispatcher;

    public SendTask(MessageDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public T call() throws Exception {
        BasicReq request;
        while ((request = dispatcher.pollRequest()) != null) {
            try {
                // transmit throws on a null sender or a non-zero native result. The error is
                // logged here and the next request is tried, without calling onSendFailed.
                dispatcher.transmit(request);
            } catch (Exception e) {
                uSDKLogger.e("SendMsgTrigger [%s] exception,Exception [%s]", request, StringUtil.exception2String(e));
            }
        }
        return null;
    }
}
