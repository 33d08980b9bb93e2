/*
 * Tracks configurable devices from two sources in one map keyed by device id: BLE scanner events
 * arrive through the listener registered in the constructor, and HiWifi results come from a
 * polling loop on its own thread. Each source tags its entries with a config-type bit, 1 for BLE
 * and 2 for HiWifi, and updateDevice merges or clears these bits so that a device seen by both
 * sources yields one add and one remove callback. start must come before startScan and stopScan
 * will do anything. stopScan ends the loop and the BLE search and removes every stored device.
 */
package com.galdarix.uhome.search.service;

import android.os.Looper;
import android.os.SystemClock;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.library.common.thread.BackgroundTask;
import com.galdarix.library.common.thread.MainThreadRunner;
import com.galdarix.uhome.ble.user.config.BleConfigurableDevice;
import com.galdarix.uhome.ble.user.config.BleScanner;
import com.galdarix.uhome.ble.user.config.BleScannerListener;
import com.galdarix.uhome.search.api.ConfigurableDeviceInfo;
import com.galdarix.uhome.search.api.ConfigurableDeviceListener;
import com.galdarix.uhome.usdk.base.api.DeviceType;
import com.galdarix.uhome.usdk.base.api.ErrorConst;
import com.galdarix.uhome.usdk.base.api.ErrorOnlyCallback;
import com.galdarix.uhome.usdk.base.hiwifi.HiWifiDevice;
import com.galdarix.uhome.usdk.base.hiwifi.HiWifiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ConfigurableDeviceScanner {

    private static final int scanIntervalMs = 5000;

    private AtomicBoolean scanning = new AtomicBoolean(false);
    private AtomicBoolean running = new AtomicBoolean(false);

    /**
     * Merged entries keyed by devId. A BLE entry uses the Wi-Fi MAC as its devId, so it merges
     * with a HiWifi entry only when the two ids match.
     */
    private HashMap<String, ConfigurableDeviceInfo> devices = new HashMap<>();
    /**
     * Holds the last HiWifi result by devId; each new result is compared with it to find added,
     * changed and vanished devices.
     */
    private HashMap<String, HiWifiDevice> hiwifiDevices = new HashMap<>();
    /**
     * Thread of the newest HiWifi sync loop; an older loop ends once it sees another thread here.
     */
    private volatile Thread loopThread;
    private ConfigurableDeviceListener listener;

    private static class ScannerHolder {
        private static ConfigurableDeviceScanner instance = new ConfigurableDeviceScanner();
    }

    public static ConfigurableDeviceScanner getInstance() {
        return ScannerHolder.instance;
    }

    /**
     * Registering here means BLE events reach updateDevice whenever BleScanner reports them.
     * onDeviceUpdated only logs and leaves the stored entry as it is.
     */
    private ConfigurableDeviceScanner() {
        BleScanner.getInstance().setBleScannerListener(new BleScannerListener() {
            @Override
            public void onDeviceAdded(BleConfigurableDevice device) {
                uSDKLogger.d("search", "Scanner", "notifyDeviceAdd device = %s", device.toString());
                updateDevice(toBleDevice(device), true);
            }

            @Override
            public void onDeviceUpdated(BleConfigurableDevice device) {
                uSDKLogger.d("search", "Scanner", "notifyDeviceUpdate device = %s", device.toString());
            }

            @Override
            public void onDeviceRemoved(BleConfigurableDevice device) {
                uSDKLogger.d("search", "Scanner", "notifyDeviceRemove device = %s", device.toString());
                updateDevice(toBleDevice(device), false);
            }
        });
    }

    /**
     * Blocks the calling thread until scanning turns false or a newer loop has started, asking for
     * HiWifi devices every scanIntervalMs (5000 ms).
     */
    private void syncHiwifiDevices() {
        // Both checks run on each pass. prepareStop ends the loop by clearing scanning. After a
        // stop and a new scan within one interval, scanning is true again, so the thread check is
        // what ends the older loop.
        while (scanning.get() && loopThread == Thread.currentThread()) {
            HiWifiService.getInstance().discoverDevices(new HiWifiService.DeviceDiscoverCallback() {
                @Override
                public void onDevicesFound(List<HiWifiDevice> devices) {
                    // temp starts with every known HiWifi device, and each device found again is
                    // taken out, so what remains is missing from this result. Example: with {A, B}
                    // known and {B, C} found, C is added, B leaves temp, and A is reported
                    // offline.
                    HashMap<String, HiWifiDevice> temp = new HashMap<>(hiwifiDevices);
                    for (HiWifiDevice dev : devices) {
                        // toHiwifiDevice needs an ssid of five dash-separated fields, so a router
                        // ssid such as "U-AC1234z" is skipped instead of throwing.
                        if (dev.getSsid().split("-").length < 5) {
                            continue;
                        }
                        HiWifiDevice old = temp.get(dev.getDevId());
                        if (old == null) {
                            hiwifiDevices.put(dev.getDevId(), dev);
                            updateDevice(toHiwifiDevice(dev), true);
                        } else {
                            temp.remove(old.getDevId());
                            // A changed ssid can change the parsed type, so the stored device is
                            // patched and sent again. updateDevice sees an existing id, so it
                            // replaces or merges the entry and sends no add callback.
                            if (!old.getSsid().equals(dev.getSsid())) {
                                uSDKLogger.d("syncDevices %s ssid change to %s", dev.getDevId(), dev.getSsid());
                                old.setSsid(dev.getSsid());
                                updateDevice(toHiwifiDevice(old), true);

                            }
                        }
                    }
                    // 剩下的是 离线需要删除的设备
                    for (HiWifiDevice dev : temp.values()) {
                        hiwifiDevices.remove(dev.getDevId());
                        updateDevice(toHiwifiDevice(dev), false);
                    }
                }
            });
            SystemClock.sleep(scanIntervalMs);
        }
    }


    private ConfigurableDeviceInfo toBleDevice(BleConfigurableDevice device) {
        ConfigurableDeviceInfo bdr = new ConfigurableDeviceInfo();
        bdr.setConfigType(1);
        bdr.setDevId(device.getWifiMac());
        bdr.setBleDevId(device.getBleDevId());
        bdr.setBleName(device.getBleDevName());
        bdr.setTypeMain(DeviceType.fromCode(device.getTypeMain()));
        bdr.setTypeMinor(device.getTypeMinor());
        bdr.setSelfBound(true);
        return bdr;
    }

    /**
     * Reads the type from the dash-separated ssid. The third field holds the type, and the fifth
     * field, after its first character, is parsed as a decimal number. From 5 up, the type field
     * is read as hex: "1A2B" gives main code 0x1A = 26 and minor 0x2B = 43. Below 5, the whole
     * field is looked up as a short name and the minor stays 0.
     */
    private ConfigurableDeviceInfo toHiwifiDevice(HiWifiDevice device) {
        ConfigurableDeviceInfo bd = new ConfigurableDeviceInfo();
        bd.setConfigType(2);
        bd.setDevId(device.getDevId());
        String[] ssids = device.getSsid().split("-");
        DeviceType typeMain;
        int typeNonimal = 0;
        String typeHex = ssids[2];
        if (Integer.parseInt(ssids[4].substring(1)) >= 5) {
            int code = parseHex(typeHex, 0, 2);
            typeNonimal = parseHex(typeHex, 2, 4);
            typeMain = DeviceType.fromCode(code);
        } else {
            typeMain = DeviceType.fromShortName(typeHex);
        }
        bd.setTypeMain(typeMain);
        bd.setTypeMinor(typeNonimal);
        bd.setSelfBound(false);
        return bd;
    }

    /**
     * Returns 0 when the slice is out of range or not hex, so a short type field gives code 0
     * rather than an exception.
     */
    private int parseHex(String hex, int start, int end) {
        try {
            return Integer.valueOf(hex.substring(start, end), 16);
        } catch (Exception e) {
            return 0;
        }
    }


    /**
     * Only flips the flag. prepareScan and prepareStop return ERR_USDK_UNSTARTED while it is
     * false, and stop does not end a scan that is already running.
     */
    public void start() {
        running.set(true);
    }

    public void stop() {
        running.set(false);
    }

    /**
     * Synchronized so BLE callbacks, the HiWifi loop and prepareStop change devices one at a time.
     * Only a new id or a full removal sends a callback. Example: BLE adds (1), HiWifi adds (1|2 =
     * 3), BLE removes (3 & ~1 = 2), HiWifi removes (2 equals 2), so the entry is dropped and one
     * removal is sent with status 0.
     */
    private synchronized void updateDevice(final ConfigurableDeviceInfo device, boolean onOff) {
        final boolean added;
        if (onOff) {
            ConfigurableDeviceInfo old = devices.get(device.getDevId());
            if (old != null) {
                if (device.getConfigType() != old.getConfigType()) {
                    old.setConfigType(old.getConfigType() | device.getConfigType());
                    return;
                } else {
                    devices.put(device.getDevId(), device);
                    return;
                }
            } else {
                devices.put(device.getDevId(), device);
                added = true;
            }
        } else {
            ConfigurableDeviceInfo old = devices.get(device.getDevId());
            if (old == null) {
                return;
            }

            // Types differ: the incoming bits are cleared on the stored entry, which stays in the
            // map.
            if (device.getConfigType() != old.getConfigType()) {
                old.setConfigType(old.getConfigType() & (~device.getConfigType()));
                return;
            } else {
                devices.remove(device.getDevId());
                added = false;
            }
        }
        MainThreadRunner.startWorker().enqueue(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    uSDKLogger.w("SEARCH", "SCA", "DeviceListener is null so give up this callback: <%s-%s>", device.getDevId(), added);
                } else {
                    if (added) {
                        uSDKLogger.d("SEARCH", "SCA", "sendDeviceAdd device = " + device);
                        listener.onConfigurableDevice(device);
                    } else {
                        uSDKLogger.d("SEARCH", "SCA", "sendDeviceDel device = " + device);
                        listener.onConfigurableDeviceStatus(device, 0);
                    }
                }
            }
        });
    }


    public void startScan(final ErrorOnlyCallback callback) {
        new BackgroundTask<Void, Void, ErrorConst>() {

            @Override
            protected ErrorConst doInBackground(Void... params) {
                return ConfigurableDeviceScanner.this.prepareScan();
            }

            @Override
            protected void onPostExecute(ErrorConst result) {
                if (callback != null) {
                    callback.onError(result);
                } else
                    uSDKLogger.w("SEARCH", "SCA", "startScan callback is null,so give up callback");
            }

        }.execute();
    }


    /**
     * 可以在非主线程中调用
     */
    private ErrorConst prepareScan() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            uSDKLogger.e("search", "Scanner", "checkConditions error, this thread is UI Thread!");
            return ErrorConst.ERR_USDK_RUN_TIME_CONSUMING_OPERATION_ON_MAIN_THREAD;
        }
        if (!running.get()) {
            uSDKLogger.d("search", "Scanner", "SDK is not running");
            return ErrorConst.ERR_USDK_UNSTARTED;
        }
        // Check and set share the lock used by updateDevice, so two concurrent callers cannot both
        // start a loop; the second gets ERR_USDK_DEVICE_SCANNING.
        synchronized (this) {
            if (scanning.get()) return ErrorConst.ERR_USDK_DEVICE_SCANNING;

            scanning.set(true);
        }
        // loopThread is assigned before start, so the new thread already sees itself in the loop
        // check. The assignment also makes any older loop exit.
        loopThread = new Thread(new Runnable() {
            @Override
            public void run() {
                syncHiwifiDevices();
            }
        });
        loopThread.start();
        // The BLE start result is only logged, so RET_USDK_OK is returned even when BLE search
        // fails.
        BleScanner.getInstance().startSearch(new ErrorOnlyCallback() {
            @Override
            public void onError(ErrorConst ret) {
                uSDKLogger.d("search", "Scanner", "startSearch ret = %s", ret);
            }
        });
        return ErrorConst.RET_USDK_OK;
    }

    public void stopScan(final ErrorOnlyCallback callback) {
        new BackgroundTask<Void, Void, ErrorConst>() {

            @Override
            protected ErrorConst doInBackground(Void... params) {
                return ConfigurableDeviceScanner.this.prepareStop();
            }

            @Override
            protected void onPostExecute(ErrorConst result) {
                if (callback != null) {
                    callback.onError(result);
                } else
                    uSDKLogger.w("search", "Scanner", "stopScan callback is null,so give up callback");
            }

        }.execute();
    }

    /**
     * 同步调用
     */
    private ErrorConst prepareStop() {
        uSDKLogger.d("search", "Scanner", "stop scan ScanDevice");
        if (Looper.getMainLooper() == Looper.myLooper()) {
            uSDKLogger.e("search", "Scanner", "checkConditions error, this thread is UI Thread!");
            return ErrorConst.ERR_USDK_RUN_TIME_CONSUMING_OPERATION_ON_MAIN_THREAD;
        }
        if (!running.get()) {
            uSDKLogger.d("search", "Scanner", "SDK is not running");
            return ErrorConst.ERR_USDK_UNSTARTED;
        }

        // Clearing scanning first ends the HiWifi loop at its next check. Clearing hiwifiDevices
        // makes devices found after a restart count as new.
        scanning.set(false);
        hiwifiDevices.clear();
        BleScanner.getInstance().stopSearch(null);
        // 删除原来的旧设备
        List<String> deleteDevices = new ArrayList<String>(devices.keySet());
        for (String id : deleteDevices) {
            updateDevice(devices.get(id), false);
        }

        return ErrorConst.RET_USDK_OK;
    }

    public void setListener(ConfigurableDeviceListener listener) {
        this.listener = listener;
    }

    public ArrayList<ConfigurableDeviceInfo> getDevices() {
        return new ArrayList<ConfigurableDeviceInfo>(devices.values());
    }


}
