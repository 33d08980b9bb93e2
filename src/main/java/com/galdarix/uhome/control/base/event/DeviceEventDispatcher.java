/*
 * Fans device alarm, attribute and state events out to every registered DeviceEventListener
 * through one process-wide instance. The notify handlers call the notify methods. Each of these
 * wraps a loop over the listeners in a Runnable and hands it to the inherited executeSerial. The
 * listener list is the only shared state: addListener and every delivery loop lock on it, so a
 * listener added during a delivery waits until that loop ends.
 */
package com.galdarix.uhome.control.base.event;

import com.galdarix.uhome.control.base.model.DeviceAlarm;
import com.galdarix.uhome.control.base.model.DeviceAttribute;
import com.galdarix.uhome.control.base.device.DeviceStatus;
import com.galdarix.uhome.usdk.base.request.BaseExecutor;

import java.util.ArrayList;
import java.util.List;

public class DeviceEventDispatcher extends BaseExecutor {
    /**
     * The list never shrinks, because nothing removes from it, and a listener added twice is
     * called twice per event.
     */
    private ArrayList<DeviceEventListener> listeners = new ArrayList<>();

    public static DeviceEventDispatcher getInstance() {
        return DispatcherHolder.instance;
    }

    /**
     * The JVM creates the instance once, when getInstance first touches this holder class, even
     * under concurrent first calls.
     */
    private static class DispatcherHolder {
        private static DeviceEventDispatcher instance = new DeviceEventDispatcher();
    }

    private DeviceEventDispatcher() {}

    /**
     * add listener to dispatcher
     */
    public void addListener(DeviceEventListener listener) {
        if (listener == null) {
            return;
        }

        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    /**
     * notify alarm changed event to listener
     */
    public void notifyAlarms(final String module, final String devId, final List<DeviceAlarm> alarms) {
        // The list is read only when the Runnable runs, so a listener added after this call but
        // before the run still gets the event.
        executeSerial(new Runnable() {
            @Override
            public void run() {
                synchronized (listeners) {
                    for (DeviceEventListener listener : listeners) {
                        listener.onAlarmsChanged(module, devId, alarms);
                    }
                }
            }
        });
    }

    /**
     * notify attr changed event to listener
     */
    public void notifyAttrs(final String module, final String devId, final List<DeviceAttribute> attrs) {
        executeSerial(new Runnable() {
            @Override
            public void run() {
                synchronized (listeners) {
                    for (DeviceEventListener listener : listeners) {
                        listener.onAttrsChanged(module, devId, attrs);
                    }
                }
            }
        });
    }

    /**
     * notify state changed event to listener
     */
    public void notifyState(final String module, final String devId, final DeviceStatus state, final int errNo) {
        executeSerial(new Runnable() {
            @Override
            public void run() {
                synchronized (listeners) {
                    for (DeviceEventListener listener : listeners) {
                        listener.onStateChanged(module, devId, state, errNo);
                    }
                }
            }
        });
    }

}
