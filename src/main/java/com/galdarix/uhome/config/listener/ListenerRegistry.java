/*
 * Singleton, created by its holder class on the first getInstance call, that extends BaseExecutor
 * and keeps ConfigListener objects in an ArrayList.
 */
package com.galdarix.uhome.config.listener;

import com.galdarix.uhome.usdk.base.request.BaseExecutor;

import java.util.ArrayList;

public class ListenerRegistry extends BaseExecutor {

    public static ListenerRegistry getInstance() {
        return InstanceHolder.instance;
    }

    private ArrayList<ConfigListener> listeners = new ArrayList<>();

    private ListenerRegistry() {

    }

    /**
     * Null is ignored; a listener added twice is stored twice.
     */
    public void addListener(ConfigListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    private static class InstanceHolder {
        private static ListenerRegistry instance = new ListenerRegistry();
    }
}
