/*
 * Keeps the map of configurable BLE devices seen during a search and reports additions and
 * removals to one BleScannerListener. startScan clears the map, adds an SdkManager flag observer,
 * starts the native search on the message dispatcher's handler, and starts a timer that expires
 * devices not reported for 15 seconds. stopScan undoes each step. upsertDevice, removeDevice, the
 * timer and the flag observer all edit the same map while holding the instance lock.
 */
package com.galdarix.uhome.ble.user.service;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.library.common.thread.MainThreadRunner;
import com.galdarix.uhome.ble.hal.jni.CallbackRegistry;
import com.galdarix.uhome.ble.user.config.BleConfigurableDevice;
import com.galdarix.uhome.ble.user.config.BleScannerListener;
import com.galdarix.uhome.ble.user.json.BleProtocol;
import com.galdarix.uhome.ble.user.listener.ScannerDispatcher;
import com.galdarix.uhome.ble.user.listener.ScannerListener;
import com.galdarix.uhome.usdk.base.api.ErrorConst;
import com.galdarix.uhome.usdk.base.api.ErrorOnlyCallback;
import com.galdarix.uhome.usdk.base.api.FlagListener;
import com.galdarix.uhome.usdk.base.api.SdkManager;
import com.galdarix.uhome.usdk.base.dispatch.MessageDispatcher;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class BleScannerService {
    private final static int DEVICE_EXPIRE_SECONDS = 15;
    private BleUserService bleService;
    private BleScannerListener deviceHandler;
    /**
     * Keyed by bleDevId. Every read and write happens inside synchronized methods or
     * synchronized(this) blocks, because the dispatcher, the timer thread and the flag observer
     * all reach it.
     */
    private HashMap<String, BleConfigurableDevice> devices;
    /**
     * Set before the native call to guard against repeated start or stop calls, then corrected
     * from the native return code.
     */
    private AtomicBoolean running;
    private Timer scanTimer;
    /**
     * Registered with ScannerDispatcher once, in the constructor, and never removed. Found events
     * therefore update the map even when no scan is running.
     */
    private ScannerListener scannerListener = new ScannerListener() {
        @Override
        public void onDeviceFound(String bleDevId, String bleName, String wifiMac, int typeMain, int typeMinor) {
            uSDKLogger.i("BLE", "USER", "BleUserScannerService notify device found : bleDevId = <%s>,bleName = <%s>",
                new Object[]{bleDevId, bleName});
            BleScannerService.this.upsertDevice(bleDevId, bleName, wifiMac, typeMain, typeMinor);
        }

        @Override
        public void onDeviceRemoved(String bleDevId) {
            uSDKLogger.i("BLE", "USER", "BleUserScannerService notify device  del bleDevId = <%s>", new Object[]{bleDevId});
            BleScannerService.this.removeDevice(bleDevId);
        }
    };
    /**
     * Called with false, it reports every known device as removed to the handler and empties the
     * map. A true value does nothing.
     */
    private FlagListener bluetoothStateListener = new FlagListener() {
        @Override
        public void onActive(boolean active) {
            if (!active) {
                synchronized (BleScannerService.this) {
                    Iterator<Map.Entry<String, BleConfigurableDevice>> it = BleScannerService.this.devices.entrySet()
                        .iterator();
                    while (it.hasNext()) {
                        Map.Entry<String, BleConfigurableDevice> entry = it.next();
                        if (BleScannerService.this.deviceHandler != null) {
                            BleScannerService.this.deviceHandler.onDeviceRemoved(entry.getValue());
                        }
                        // Removing through the iterator lets entries be dropped during the loop
                        // without ConcurrentModificationException.
                        it.remove();
                    }
                    BleScannerService.this.devices.clear();
                }
            }
        }
    };

    /**
     * Runs once, through the holder class. Protocol registration and the dispatcher listener are
     * set up here, not in startScan.
     */
    private BleScannerService() {
        CallbackRegistry.getInstance().initialize();
        this.devices = new HashMap<>();
        this.bleService = BleUserService.getInstance();
        BleProtocol.registerScanner();
        ScannerDispatcher.getInstance().addListener(this.scannerListener);
        this.running = new AtomicBoolean(false);
    }

    public static BleScannerService getInstance() {
        return InstanceHolder.instance;
    }

    private synchronized void upsertDevice(String bleDevId, String bleName, String wifiMac, int typeMain,
            int typeMinor) {
        BleConfigurableDevice device = this.devices.get(bleDevId);
        // A new ID creates a device and reports it to the handler as added. A known ID only has
        // its fields refreshed, with no callback.
        if (device == null) {
            BleConfigurableDevice newDev =
                new BleConfigurableDevice(bleDevId, bleName, wifiMac, typeMain, typeMinor);
            this.devices.put(bleDevId, newDev);
            if (this.deviceHandler != null) {
                this.deviceHandler.onDeviceAdded(newDev);
            }
        } else {
            // Refreshing the timestamp is what keeps a device alive past the timer's 15000 ms
            // expiry check.
            device.setTimestamp(System.currentTimeMillis());
            device.setBleDevId(bleDevId);
            device.setBleDevName(bleName);
            device.setTypeMain(typeMain);
            device.setTypeMinor(typeMinor);
        }
    }

    private synchronized void removeDevice(String bleDevId) {
        // Unknown IDs are ignored, so the handler only hears removals for devices that are in the
        // map.
        BleConfigurableDevice device = this.devices.get(bleDevId);
        if (device != null) {
            this.devices.remove(bleDevId);
            if (this.deviceHandler != null) {
                this.deviceHandler.onDeviceRemoved(device);
            }
        }
    }

    /**
     * There is a single handler, replaced on each call. Setting null stops callbacks while the map
     * keeps updating.
     */
    public void setDeviceHandler(BleScannerListener deviceHandler) {
        this.deviceHandler = deviceHandler;
    }

    public void startScan(final ErrorOnlyCallback callback) {
        // Only the first of repeated calls proceeds. Later calls return without invoking their
        // callback.
        if (this.running.get()) {
            uSDKLogger.d("BLE", "USER", "already running!", new Object[0]);
            return;
        }
        this.running.set(true);
        // Clears devices from an earlier scan without sending removal callbacks.
        synchronized (this) {
            this.devices.clear();
        }

        SdkManager.getInstance()
            .addObserver(this.bluetoothStateListener);
        MessageDispatcher.getInstance()
            .getHandler()
            .post(new Runnable() {
                public void run() {
                    final int ret = BleScannerService.this.bleService.startSearch();
                    // running ends true only when startSearch returns 0. Any other code leaves it
                    // false, so a later startScan can try again.
                    BleScannerService.this.running.set(ret == 0);
                    if (callback != null) {
                        MainThreadRunner.startWorker()
                            .enqueue(new Runnable() {
                                public void run() {
                                    // onError is called on success as well, with the ErrorConst
                                    // for 0.
                                    callback.onError(ErrorConst.getErrorConstById(ret));
                                }
                            });
                    }
                }
            });
        // Every second, drop devices that have not been reported for 15 seconds.
        this.scanTimer = new Timer(true);
        // The task runs on the daemon timer thread with delay 0 and period 1000 ms, and holds the
        // instance lock while it walks the map.
        this.scanTimer.schedule(new TimerTask() {
            public void run() {
                synchronized (BleScannerService.this) {
                    Iterator<Map.Entry<String, BleConfigurableDevice>> it = BleScannerService.this.devices.entrySet()
                        .iterator();
                    while (it.hasNext()) {
                        Map.Entry<String, BleConfigurableDevice> entry = it.next();
                        // Expiry is inclusive. For example, a device last seen at t=10000 ms is
                        // removed on the first tick at or after t=25000 ms.
                        if (((BleConfigurableDevice) entry.getValue()).getTimestamp() + 15000 <= System.currentTimeMillis()) {
                            if (BleScannerService.this.deviceHandler != null) {
                                BleScannerService.this.deviceHandler.onDeviceRemoved(entry.getValue());
                            }
                            it.remove();
                        }
                    }
                }
            }
        }, 0, 1000);
    }

    public void stopScan(final ErrorOnlyCallback callback) {
        // If the service is not running, the call returns early, so stopScan after a failed start
        // does nothing and sends no callback.
        if (!this.running.get()) {
            uSDKLogger.d("BLE", "USER", "not running!", new Object[0]);
            return;
        }
        this.running.set(false);
        synchronized (this) {
            // Cleared without onDeviceRemoved calls, unlike the expiry and flag-observer paths.
            this.devices.clear();
        }

        SdkManager.getInstance()
            .removeObserver(this.bluetoothStateListener);
        MessageDispatcher.getInstance()
            .getHandler()
            .post(new Runnable() {
                public void run() {
                    final int ret = BleScannerService.this.bleService.stopSearch();
                    // running stays true when stopSearch returns non-zero, so stopScan can be
                    // called again.
                    BleScannerService.this.running.set(ret != 0);
                    if (callback != null) {
                        MainThreadRunner.startWorker()
                            .enqueue(new Runnable() {
                                public void run() {
                                    callback.onError(ErrorConst.getErrorConstById(ret));
                                }
                            });
                    }
                }
            });
        // Cancelled after the stop is posted. A tick already running finishes its pass under the
        // lock.
        if (this.scanTimer != null) {
            this.scanTimer.cancel();
            this.scanTimer = null;
        }
    }

    private static class InstanceHolder {
        private static BleScannerService instance = new BleScannerService();
    }
}
