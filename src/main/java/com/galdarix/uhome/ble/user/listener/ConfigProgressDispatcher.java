/*
 * Process-wide singleton that fans configuration progress out to registered listeners. Each
 * delivery is wrapped in a Runnable and handed to the inherited executeAsync.
 */
package com.galdarix.uhome.ble.user.listener;

import com.galdarix.uhome.usdk.base.request.BaseExecutor;

import java.util.ArrayList;

public class ConfigProgressDispatcher extends BaseExecutor {
    /**
     * Listeners can only be added, never removed, and nulls are skipped. A listener added twice is
     * called twice.
     */
    private ArrayList<ConfigProgressListener> listeners = new ArrayList<>();

    private ConfigProgressDispatcher() {
    }

    public static ConfigProgressDispatcher getInstance() {
        return InstanceHolder.instance;
    }

    public void addListener(ConfigProgressListener listener) {
        if (listener != null) {
            this.listeners.add(listener);
        }
    }

    /**
     * The three values are captured as finals so the Runnable can deliver them to every listener
     * in the order they were added.
     */
    public void notifyProgress(final int configSn, final int state, final int error) {
        executeAsync(new Runnable() {
            public void run() {
                for (ConfigProgressListener l : ConfigProgressDispatcher.this.listeners) {
                    l.onConfigProgress(configSn, state, error);
                }
            }
        });
    }

    /**
     * Holder idiom: the instance is created when getInstance first loads this class, and class
     * initialisation ensures it is created only once.
     */
    private static class InstanceHolder {
        private static ConfigProgressDispatcher instance = new ConfigProgressDispatcher();
    }
}
