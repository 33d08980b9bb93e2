/*
 * Singleton that relays device search events to registered ScannerListeners, wrapping each found
 * or removed event in a Runnable for the inherited executeAsync. ScannerHandler feeds it found
 * devices. BleScannerService registers the listener that keeps its device map.
 */
package com.galdarix.uhome.ble.user.listener;

import com.galdarix.uhome.usdk.base.request.BaseExecutor;

import java.util.ArrayList;

public class ScannerDispatcher extends BaseExecutor {
    /**
     * The list is add-only. Null listeners are ignored and duplicates are kept, so a listener
     * added twice receives each event twice.
     */
    private ArrayList<ScannerListener> listeners = new ArrayList<>();

    private ScannerDispatcher() {
    }

    public static ScannerDispatcher getInstance() {
        return InstanceHolder.instance;
    }

    public void addListener(ScannerListener listener) {
        if (listener != null) {
            this.listeners.add(listener);
        }
    }

    /**
     * The arguments are captured as finals so the deferred Runnable passes the same values to each
     * listener, in the order the listeners were added.
     */
    public void notifyDeviceFound(final String bleDevId, final String bleName, final String wifiMac,
        final int typeMain, final int typeMinor) {
        executeAsync(new Runnable() {
            public void run() {
                for (ScannerListener l : ScannerDispatcher.this.listeners) {
                    l.onDeviceFound(bleDevId, bleName, wifiMac, typeMain, typeMinor);
                }
            }
        });
    }

    /**
     * Delivers a removal for one device ID. BleScannerService's listener then drops that ID from
     * its map and tells its handler.
     */
    public void notifyDeviceRemoved(final String bleDevId) {
        executeAsync(new Runnable() {
            public void run() {
                for (ScannerListener l : ScannerDispatcher.this.listeners) {
                    l.onDeviceRemoved(bleDevId);
                }
            }
        });
    }

    private static class InstanceHolder {
        private static ScannerDispatcher instance = new ScannerDispatcher();
    }
}
