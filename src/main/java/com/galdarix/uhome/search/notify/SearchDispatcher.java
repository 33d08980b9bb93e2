/*
 * Singleton fan-out point: notify handlers call the dispatch methods, and each one queues a task
 * on the inherited executor that calls the matching SearchListener method on every registered
 * listener in the order added. A null listener is ignored, duplicates are kept and called once per
 * registration, and nothing here removes a listener.
 */
package com.galdarix.uhome.search.notify;

import com.galdarix.uhome.usdk.base.api.DeviceInfo;
import com.galdarix.uhome.usdk.base.request.BaseExecutor;

import java.util.ArrayList;

public class SearchDispatcher extends BaseExecutor {
    private ArrayList<SearchListener> listeners = new ArrayList<>();

    private SearchDispatcher() {
    }

    public static SearchDispatcher getInstance() {
        return SearchDispatcherHolder.instance;
    }

    public void addListener(SearchListener searchListener) {
        if (searchListener != null) {
            this.listeners.add(searchListener);
        }
    }

    /**
     * Every listener receives the same DeviceInfo reference, so changes one listener makes to it
     * are visible to the listeners after it.
     */
    public void dispatchDevice(final String module, final DeviceInfo deviceInfo) {
        executeAsync(new Runnable() {
            @Override
            public void run() {
                for (SearchListener searchListener : SearchDispatcher.this.listeners) {
                    searchListener.onDevice(module, deviceInfo);
                }
            }
        });
    }

    public void dispatchDeviceState(final String module, final String devId, final int state) {
        executeAsync(new Runnable() {
            @Override
            public void run() {
                for (SearchListener searchListener : SearchDispatcher.this.listeners) {
                    searchListener.onDeviceState(module, devId, state);
                }
            }
        });
    }

    public void dispatchEvent(final String module, final int seed, final String uplusId) {
        executeAsync(new Runnable() {
            @Override
            public void run() {
                for (SearchListener searchListener : SearchDispatcher.this.listeners) {
                    searchListener.onEvent(module, seed, uplusId);
                }
            }
        });
    }

    private static class SearchDispatcherHolder {
        private static SearchDispatcher instance = new SearchDispatcher();
    }
}
