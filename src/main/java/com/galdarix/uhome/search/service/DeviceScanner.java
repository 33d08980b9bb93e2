/*
 * Periodically discovers devices through HiWifiService, keeps a map of those whose SSID passes the
 * filter, and reports additions and removals to one ScanDeviceListener through MainThreadRunner.
 * start and stop only toggle the running flag that startScan and stopScan both require; startScan
 * sets scanning and launches a background loop that requests a discovery, sleeps five seconds and
 * repeats, and each discovery result is diffed against the map by syncDevices. stopScan clears
 * scanning, reports every known device as lost and empties the map, and the loop exits at its next
 * check. Call stopScan before stop, because stopScan is refused once running is false.
 */
package com.galdarix.uhome.search.service;

import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.library.common.thread.BackgroundTask;
import com.galdarix.library.common.thread.MainThreadRunner;
import com.galdarix.library.common.util.CollectionUtil;
import com.galdarix.library.common.util.Converter;
import com.galdarix.uhome.search.api.ScanDevice;
import com.galdarix.uhome.search.api.ScanDeviceListener;
import com.galdarix.uhome.usdk.base.api.ErrorConst;
import com.galdarix.uhome.usdk.base.api.ErrorOnlyCallback;
import com.galdarix.uhome.usdk.base.hiwifi.HiWifiDevice;
import com.galdarix.uhome.usdk.base.hiwifi.HiWifiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 通过HiWifi扫描设备
 */
@Deprecated
public class DeviceScanner {
    /**
     * Pause after each discoverDevices call; a cleared scanning flag is seen only after this
     * sleep, so ending the loop can take about 5 s plus the time of the discovery call.
     */
    private static final int SCAN_INTERVAL_MS = 5000;
    private ScanDeviceListener listener;
    /**
     * Set only inside the synchronized block of checkAndStartScan, so two concurrent startScan
     * calls cannot both start a loop; the second gets ERR_USDK_DEVICE_SCANNING. Cleared only by
     * stopScanInternal.
     */
    private AtomicBoolean scanning = new AtomicBoolean(false);
    /**
     * Gate for startScan and stopScan only; changing it does not touch scanning or a running loop.
     */
    private AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Thread of the newest scan loop; an older loop ends once it sees another thread here.
     */
    private volatile Thread loopThread;
    /**
     * Keyed by ScanDevice.getId(); the stored objects are the ones first reported as found, and
     * later passes update them in place instead of replacing them.
     */
    private HashMap<String, ScanDevice> devices = new HashMap<>();

    /**
     * 获取实例
     *
     * @return 实例
     */
    public static DeviceScanner getInstance() {
        // The holder class is loaded on the first call, so the single instance is created lazily
        // and only once.
        return InstanceHolder.INSTANCE;
    }

    /**
     * 构造
     */
    private DeviceScanner() {

    }

    /**
     * The field is read when each queued event runs, not when it is queued, so a listener set
     * after a scan event still receives it; null drops the event with a warning.
     */
    public void setListener(ScanDeviceListener listener) {
        this.listener = listener;
    }

    /**
     * 标记SDK已启动
     */
    public void start() {
        running.set(true);
    }

    /**
     * 开始查找
     *
     * @param callback 回调
     */
    public void startScan(final ErrorOnlyCallback callback) {
        // The checks and the loop start run off the calling thread; the result, including
        // RET_USDK_OK, is delivered through callback.onError in onPostExecute.
        new BackgroundTask<Void, Void, ErrorConst>() {
            @Override
            protected ErrorConst doInBackground(Void... params) {
                return checkAndStartScan();
            }

            @Override
            protected void onPostExecute(ErrorConst errorConst) {
                if (callback != null) {
                    callback.onError(errorConst);
                } else {
                    uSDKLogger.w("SEARCH", "SCA", "startScan callback is null,so give up callback");
                }
            }
        }.execute();
    }

    private ErrorConst checkAndStartScan() {
        // 1、不能在主线程执行
        if (Looper.getMainLooper() == Looper.myLooper()) {
            uSDKLogger.e("SEARCH", "SCA", "checkConditions error, this thread is UI Thread!");
            return ErrorConst.ERR_USDK_RUN_TIME_CONSUMING_OPERATION_ON_MAIN_THREAD;
        }

        // 2、判断SDK是否已经启动
        if (!running.get()) {
            uSDKLogger.d("SEARCH", "SCA", "SDK is not running");
            return ErrorConst.ERR_USDK_UNSTARTED;
        }

        // Test and set happen under one lock; without it two callers could both see false and
        // start two loops.
        synchronized (this) {
            if (scanning.get()) {
                return ErrorConst.ERR_USDK_DEVICE_SCANNING;
            }
            scanning.set(true);
        }

        // The loop runs in its own background task so that checkAndStartScan can return
        // RET_USDK_OK at once instead of blocking for the whole scan.
        new BackgroundTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                uSDKLogger.d("SEARCH", "SCA", "start scan ScanDevice");

                // Recorded before the loop so that a loop from an earlier start that is still
                // sleeping sees a different thread on its next check and ends, leaving only this
                // one running.
                loopThread = Thread.currentThread();
                scanLoop();

                uSDKLogger.d("SEARCH", "SCA", "end scan ScanDevice");

                return null;
            }
        }.execute();

        return ErrorConst.RET_USDK_OK;
    }

    /**
     * Calls discoverDevices once per pass until scanning is cleared or a newer loop has started;
     * how long each call takes depends on HiWifiService.
     */
    private void scanLoop() {
        while (scanning.get() && loopThread == Thread.currentThread()) {
            HiWifiService.getInstance().discoverDevices(new HiWifiService.DeviceDiscoverCallback() {
                @Override
                public void onDevicesFound(List<HiWifiDevice> hiWifiDeviceList) {
                    syncDevices(CollectionUtil.filterAndConvertList(hiWifiDeviceList, new CollectionUtil.ItemPredicate<HiWifiDevice>() {
                                @Override
                                public boolean test(HiWifiDevice device) {
                                    // Keeps only devices with a non-empty config type and an SSID
                                    // ending in z; buildDevice can still return null for SSIDs
                                    // with another prefix or too few parts, and syncDevices skips
                                    // those nulls.
                                    return device != null && !TextUtils.isEmpty(device.getConfigType()) && !TextUtils
                                            .isEmpty(device.getSsid()) && device.getSsid().endsWith("z");
                                }
                            },
                            new Converter<HiWifiDevice, ScanDevice>() {
                                @Override
                                public ScanDevice convert(HiWifiDevice hiWifiDevice) {
                                    // The SSID is the id string that buildDevice parses into
                                    // factory, category, model and protocol.
                                    return DeviceScanner.this.buildDevice(hiWifiDevice.getSsid(), hiWifiDevice.getConfigType());
                                }
                            }));
                }
            });

            SystemClock.sleep(SCAN_INTERVAL_MS);
        }
    }

    private void notifyListener(final ScanDevice device, final boolean found) {
        // Callbacks run through MainThreadRunner rather than on the scanning or stopping thread.
        MainThreadRunner.startWorker().enqueue(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    uSDKLogger.w("SEARCH", "SCA", "DeviceListener is null so give up this callback: <%s-%s>",
                            device.getId(), found);
                } else if (found) {
                    listener.onDeviceFound(device);
                } else {
                    listener.onDeviceLost(device);
                }
            }
        });
    }

    /**
     * 停止搜寻
     *
     * @param callback 回调
     */
    public void stopScan(final ErrorOnlyCallback callback) {
        new BackgroundTask<Void, Void, ErrorConst>() {
            @Override
            protected ErrorConst doInBackground(Void... params) {
                return stopScanInternal();
            }

            @Override
            protected void onPostExecute(ErrorConst errorConst) {
                if (callback != null) {
                    callback.onError(errorConst);
                } else {
                    uSDKLogger.w("SEARCH", "SCA", "stopScan callback is null,so give up callback");
                }
            }
        }.execute();
    }

    private ErrorConst stopScanInternal() {
        uSDKLogger.d("SEARCH", "SCA", "stop scan ScanDevice");

        // 1、不能在主线程执行
        if (Looper.getMainLooper() == Looper.myLooper()) {
            uSDKLogger.e("SEARCH", "SCA", "checkConditions error, this thread is UI Thread!");
            return ErrorConst.ERR_USDK_RUN_TIME_CONSUMING_OPERATION_ON_MAIN_THREAD;
        }

        // 2、判断SDK是否已经启动
        if (!running.get()) {
            uSDKLogger.d("SEARCH", "SCA", "SDK is not running");
            return ErrorConst.ERR_USDK_UNSTARTED;
        }

        // Clearing the flag ends scanLoop at its next check; lost events are then queued for every
        // mapped device before the map is emptied, so every device reported found is later
        // reported lost.
        scanning.set(false);

        for (ScanDevice device : devices.values()) {
            notifyListener(device, false);
        }

        devices.clear();

        return ErrorConst.RET_USDK_OK;
    }

    /**
     * 获取Devices
     *
     * @return 设备
     */
    public ArrayList<ScanDevice> getDevices() {
        // Returns a new list, so callers can iterate or change it without affecting the map.
        return new ArrayList<>(devices.values());
    }

    private void syncDevices(List<ScanDevice> hiWifiScanDevices) {
        // notifies starts as every known device, and each one seen again is removed from it, so
        // what remains after the loop is the set that disappeared. Example: map {A, B} and scan
        // {B, C} gives C found, B updated in place, A removed and reported lost.
        HashMap<String, ScanDevice> notifies = new HashMap<>(devices);

        uSDKLogger.d("SEARCH", "SCA", "syncDevices hiWifiScanDevices <%s>", hiWifiScanDevices.toString());

        for (ScanDevice device : hiWifiScanDevices) {
            if (device == null) {
                continue;
            }
            // An existing entry keeps its object identity: only devId, config type and no-password
            // support are copied over, each only when it differs, and each change is logged.
            ScanDevice existedDevice = devices.get(device.getId());
            if (existedDevice == null) {
                // add new discovered device.
                devices.put(device.getId(), device);
                notifyListener(device, true);
            } else {
                // found it again.
                notifies.remove(existedDevice.getId());

                // sync properties of scan device.

                if (!existedDevice.getDevId().equals(device.getDevId())) {
                    uSDKLogger.d("SEARCH", "SCA", "syncDevices %s devId change to %s", device.getId(),
                            device.getDevId());
                    existedDevice.setDevId(device.getDevId());
                }

                if (!existedDevice.getConfigType().equals(device.getConfigType())) {
                    uSDKLogger.d("SEARCH", "SCA", "syncDevices  %s ConfigType change to %s",
                            device.getId(), device.getConfigType());
                    existedDevice.setConfigType(device.getConfigType());
                }

                if (existedDevice.isSupportNoPwdConfig() != device.isSupportNoPwdConfig()) {
                    uSDKLogger.d("SEARCH", "SCA", "syncDevices %s SupportNoPwdConfig change to %s",
                            device.getId(), device.isSupportNoPwdConfig());
                    existedDevice.setSupportNoPwdConfig(device.isSupportNoPwdConfig());
                }
            }
        }

        // Runs after the whole scan list is processed; a device added in this pass was never in
        // the copy, so it cannot be reported found and lost in the same pass.
        for (ScanDevice device : notifies.values()) {
            devices.remove(device.getId());
            notifyListener(device, false);
        }

        // clear cached map.
        notifies.clear();
    }

    /**
     * 标记SDK已停止
     */
    public void stop() {
        // Leaves scanning and any running loop as they are; only startScan and stopScan check this
        // flag.
        running.set(false);
    }

    /**
     * Parses an SSID into a ScanDevice; returns null for any prefix other than U- or uplus- and
     * for ids too short to split.
     */
    private ScanDevice buildDevice(String id, String configType) {
        String factory;
        String category;
        String model;
        String subModelId;
        String protocol;

        // Example: U-ABC1234 gives category ABC and model 1234; the last four characters are
        // always the model, so U-1234 yields an empty category and U-123 returns null.
        if (id.startsWith("U-")) {
            String temp = id.substring(2);
            if (temp.length() < 4) {
                return null;
            }
            category = temp.substring(0, temp.length() - 4);
            model = temp.substring(temp.length() - 4, temp.length());

            subModelId = "";
            protocol = "";
            factory = "haier";

            // The empty string never ends with z, so every device built in this branch has
            // supportNoPwd false; subModelId and protocol are empty and both id arguments are the
            // full SSID.
            boolean supportNoPwd = "".endsWith("z") ? true : false;
            return new ScanDevice(factory
                    , category
                    , model
                    , subModelId
                    , protocol
                    , id
                    , id, supportNoPwd, configType);
        } else if (id.startsWith("uplus-")) {
            // split drops trailing empty parts; at least five parts with a non-empty fifth are
            // required, and exactly six means the last is the protocol. Example: uplus-f-c-m-x1-pz
            // gives factory f, category c, model m, subModelId 1 with its first character dropped,
            // protocol pz and baseId uplus-f-c-m-x1.
            String[] settings = id.split("-");
            if (settings.length < 5 || settings[4].isEmpty()) {
                return null;
            }
            factory = settings[1];
            category = settings[2];
            model = settings[3];
            subModelId = settings[4].substring(1);
            // With seven or more parts the protocol stays empty and baseId below stays the whole
            // id.
            protocol = settings.length == 6 ? settings[5] : "";
            // id without the trailing protocol part
            String baseId = settings.length == 6 ? id.substring(0, id.lastIndexOf("-")) : id;

            // The scan filter only passes SSIDs ending in z, so a six-part id always gets true
            // here and a five-part id always gets false.
            boolean supportNoPwd = protocol.endsWith("z");
            return new ScanDevice(factory
                    , category
                    , model
                    , subModelId
                    , protocol
                    , id
                    , baseId, supportNoPwd, configType);
        }

        return null;
    }

    private static class InstanceHolder {
        private static DeviceScanner INSTANCE = new DeviceScanner();
    }
}
