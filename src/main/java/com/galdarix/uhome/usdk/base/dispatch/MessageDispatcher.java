/*
 * Moves requests out to native senders and incoming packets in to the listener. sendRequest posts
 * each request to a dedicated HandlerThread, which prepares it with its timeout, lets it handle
 * itself and transmits it. enqueueRequest instead adds it to a queue that SendTask drains on the
 * Scheduler. Incoming packets arrive through onPacket, are parsed and queued, and IncomingTask
 * drains them into dispatchIncoming. Both queues are plain LinkedLists guarded by this object's
 * lock through the synchronized enqueue and poll methods.
 */
package com.galdarix.uhome.usdk.base.dispatch;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.library.common.thread.Scheduler;
import com.galdarix.uhome.usdk.base.api.FailureRespCallback;
import com.galdarix.uhome.usdk.base.callback.MessageListener;
import com.galdarix.uhome.usdk.base.callback.PacketReceiver;
import com.galdarix.uhome.usdk.base.json.BasicReq;
import com.galdarix.uhome.usdk.base.json.InComing;
import com.galdarix.uhome.usdk.base.json.ProtocolProcessor;
import com.galdarix.uhome.usdk.base.request.RequestRegistry;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.Callable;

public class MessageDispatcher implements PacketReceiver {

    private Queue<InComing> incomingQueue;
    private Queue<BasicReq> requestQueue;
    private Scheduler serialExecutor;
    /**
     * The same task object is submitted on every enqueue. Each run empties its queue, so a later
     * run may find nothing left.
     */
    private Callable<Object> sendTask;
    private Callable<Object> receiveTask;
    private MessageListener listener;
    private Handler handler;

    public static MessageDispatcher getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static MessageDispatcher instance = new MessageDispatcher();
    }

    private MessageDispatcher() {
        incomingQueue = new LinkedList<>();
        requestQueue = new LinkedList<>();
        serialExecutor = new Scheduler();
        sendTask = new SendTask<>(this);
        receiveTask = new IncomingTask<>(this);
        listener = new DefaultMessageListener();

        // getLooper waits for the started thread to create its looper, so start must come first.
        HandlerThread thread = new HandlerThread("MessageCommunication", -2);
        thread.start();

        handler = new Handler(thread.getLooper());
    }

    /**
     * timeout is in seconds, and prepare receives milliseconds, so 5 becomes 5000. A null request
     * throws NullPointerException at the log line, in the caller's thread.
     */
    public void sendRequest(final BasicReq request, final int timeout, final FailureRespCallback callback) {
        uSDKLogger.d("send request: %s-%s  timeout is: %d", request.getClass().getSimpleName(), request, timeout);
        // prepare, handle and transmit all run on the handler thread, so requests sent this way
        // are processed one at a time in posting order.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    request.prepare(handler, timeout * 1000, callback);
                    request.handle();
                    transmit(request);
                } catch (Exception e) {
                    if (listener != null) {
                        listener.onSendFailed(request);
                    }
                    uSDKLogger.e("sendRequest [%s] exception,Exception [%s]", request, e);
                }
            }
        });
    }

    /**
     * Throws for a null request or empty content. Otherwise it queues the request and submits
     * sendTask, so transmission happens on the Scheduler rather than on the handler thread.
     */
    public synchronized void enqueueRequest(BasicReq request) {
        if (request == null || TextUtils.isEmpty(request.getContent())) {
            uSDKLogger.e("add request error,request is null!");
            throw new RuntimeException("request is null!");
        }
        if (serialExecutor == null) {
            uSDKLogger.e("add request error,singleExecutor is null!");
            throw new RuntimeException("singleExecutor is null!");
        }

        requestQueue.offer(request);
        uSDKLogger.d("add queue offer request " + request.getContent());

        serialExecutor.submit(sendTask);
    }

    public synchronized BasicReq pollRequest() {
        return requestQueue.poll();
    }

    /**
     * Returns normally only when sendNative gives 0 and the listener is set; onSendFinished then
     * runs. Any other code, such as -1, throws RuntimeException, as does a null message or sender,
     * so callers must catch.
     */
    public void transmit(BasicReq message) {
        if (message == null) {
            uSDKLogger.e("submit request error,request is null !");
            throw new RuntimeException("request is null");
        }

        NativeSender sender = message.getNativeSender();
        if (sender == null) {
            uSDKLogger.e("submit request error,sender is null !");
            throw new RuntimeException("sender is null");
        }

        uSDKLogger.d("%s sendReq <%d> ", sender.getClass().getName(), message.getSn());
        int ret = sender.sendNative(message);
        uSDKLogger.d("%s sendReq <%d> ret %d", sender.getClass().getName(), message.getSn(), ret);

        if (ret == 0 && listener != null) {
            listener.onSendFinished(message);
            return;
        }
        uSDKLogger.e("submit request error,JNI send error <%d>!", ret);
        throw new RuntimeException("JNI send error");
    }

    /**
     * Parsing and queueing run on the caller's thread. A parse failure, or a null result that
     * enqueueIncoming rejects, is reported through onParseError and logged, never thrown.
     */
    @Override
    public void onPacket(String packet) {
        try {
            InComing inComing = ProtocolProcessor.parser(packet);
            enqueueIncoming(inComing);
        } catch (Exception e) {
            if (listener != null) {
                listener.onParseError(packet);
            }
            uSDKLogger.e("receive InComing [%s] exception,Exception [%s]", packet, e);
        }
    }

    /**
     * Throws on null. Otherwise it queues the message and submits receiveTask; messages are polled
     * in FIFO order.
     */
    public synchronized void enqueueIncoming(InComing inComing) {
        if (inComing == null) {
            uSDKLogger.d("receive inComing error,inComing is null !");
            throw new RuntimeException("inComing is null!");
        }
        if (serialExecutor == null) {
            uSDKLogger.d("receive inComing error,singleExecutor is null!");
            throw new RuntimeException("singleExecutor is null!");
        }

        incomingQueue.offer(inComing);
        uSDKLogger.d("addInComing inComing to mReceiveQueue <%s>!", inComing);

        serialExecutor.submit(receiveTask);
    }

    public synchronized InComing pollIncoming() {
        return incomingQueue.poll();
    }

    public void dispatchIncoming(InComing inComing) {
        uSDKLogger.d("handlerInComing inComing <%s>!", inComing);
        if (listener != null) {
            listener.onIncoming(inComing);
        }
    }

    /**
     * Only clears pending requests in RequestRegistry, which also wakes any threads waiting on
     * them. The two queues here are left unchanged.
     */
    public void clearPending() {
        RequestRegistry.getInstance().clear();
    }

    /**
     * The same Handler that sendRequest passes to each request in prepare.
     */
    public Handler getHandler() {
        return handler;
    }

}
