/*
 * Singleton entry point for sending. Both send methods forward to MessageDispatcher.sendRequest,
 * so requests run on its handler thread.
 */
package com.galdarix.uhome.usdk.base.dispatch;

import com.galdarix.uhome.usdk.base.api.FailureRespCallback;
import com.galdarix.uhome.usdk.base.json.BasicReq;

public class RequestSender {

    private MessageDispatcher dispatcher;

    private RequestSender() {
        dispatcher = MessageDispatcher.getInstance();
    }

    public static RequestSender getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static RequestSender instance = new RequestSender();
    }

    public void send(BasicReq request, int timeout, FailureRespCallback callback) {
        dispatcher.sendRequest(request, timeout, callback);
    }

    /**
     * Uses a default timeout of 5 seconds, which sendRequest turns into 5000 ms.
     */
    public void send(BasicReq request, FailureRespCallback callback) {
        send(request, 5, callback);
    }
}
