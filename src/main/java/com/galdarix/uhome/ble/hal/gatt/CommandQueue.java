package com.galdarix.uhome.ble.hal.gatt;

import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Looper;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.library.common.thread.Scheduler;
import com.galdarix.library.common.util.StringUtil;

import java.util.Deque;
import java.util.LinkedList;
import java.util.concurrent.Callable;

/**
 * Runs gatt requests one at a time: each is posted to the main thread, and the next waits until
 * completeCurrent() is called.
 */
public class CommandQueue {
    private ConditionVariable signal = new ConditionVariable();
    private volatile Deque<GattRequest> queue = new LinkedList<GattRequest>();
    private GattRequestListener listener;

    private Callable<GattRequest> task = new Callable<GattRequest>() {
        public GattRequest call() throws Exception {
            return drain();
        }

        public GattRequest drain() {
            GattRequest req;

            while (null != (req = dequeue())) {
                signal.close();
                //Log dispatch failures and keep processing the queue
                try {
                    dispatch(req);
                } catch (Exception e) {
                    uSDKLogger.e("ReceiveMsgTrigger exception,Exception [%s]", StringUtil.exception2String(e));
                }
                //Wait until resume is called for the current request
                signal.block();
            }

            uSDKLogger.d("RequestQueue is empty!");

            return null;
        }
    };

    private Scheduler executor = new Scheduler();
    private Handler handler = new Handler(Looper.getMainLooper());

    CommandQueue() {
    }

    /**
     * Synchronized with dequeue and clear so the deque is only touched under this monitor.
     */
    synchronized void enqueue(GattRequest req) {
        uSDKLogger.d("addRequest %s", req);
        queue.offer(req);
        executor.submit(task);
    }

    private synchronized GattRequest dequeue() {
        return queue.poll();
    }

    /**
     * Only empties the pending requests; a drain already blocked still needs completeCurrent().
     */
    public synchronized void clear() {
        queue.clear();
    }


    public void completeCurrent() {
        uSDKLogger.d("do next!");
        signal.open();
    }

    private void dispatch(final GattRequest request) {
        uSDKLogger.d("pre handlerRequest %d", request);

        handler.post(new Runnable() {
            @Override
            public void run() {
                // With no listener the request is dropped, but the drain still blocks until
                // completeCurrent().
                if (listener != null) {
                    listener.handleRequest(request);
                } else {
                    uSDKLogger.d("listener is null, so not handleRequest");
                }
            }
        });
    }

    public void setRequestListener(GattRequestListener listener) {
        this.listener = listener;
    }
}
