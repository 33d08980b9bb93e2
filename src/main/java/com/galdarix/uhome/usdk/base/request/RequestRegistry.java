/*
 * Tracks requests awaiting a response by serial number and hands out those numbers. register keys
 * a request by the sn it has after init, and take removes it at most once. clear wakes every
 * thread waiting on a pending request before dropping them all and restarting the counter.
 */
package com.galdarix.uhome.usdk.base.request;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.usdk.base.json.BasicReq;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class RequestRegistry {
    private ConcurrentHashMap<Integer, BasicReq> pendingRequests;

    private AtomicInteger snCounter;

    public static RequestRegistry getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        public static RequestRegistry instance = new RequestRegistry();
    }

    private RequestRegistry() {
        pendingRequests = new ConcurrentHashMap<>();
        snCounter = new AtomicInteger(0);
    }

    public void register(BasicReq request) {
        // init runs first because the map key is the sn it leaves on the request. A later request
        // with the same sn replaces the earlier one.
        request.init();

        pendingRequests.put(request.getSn(), request);
    }

    /**
     * Returns null for an unknown or already taken sn, so a late or duplicate response finds
     * nothing.
     */
    public BasicReq take(int sn) {
        BasicReq request = pendingRequests.remove(sn);
        if (request == null) {
            uSDKLogger.i("request <" + sn + "> already handled,so give up this request");
            return null;
        }
        return request;
    }

    public void clear() {
        for (BasicReq request : pendingRequests.values()) {
            synchronized (request) {
                request.notifyAll();
            }
        }
        pendingRequests.clear();
        snCounter.set(0);
    }

    /**
     * At MAX_VALUE the counter resets to 0 and the next sn is 1, so numbers run from 1 to
     * MAX_VALUE and never 0.
     */
    public int nextSn() {
        if (snCounter.get() == Integer.MAX_VALUE) {
            snCounter.set(0);
        }
        return snCounter.incrementAndGet();
    }

}
