/*
 * Keeps the devices reported by SearchDispatcher in a map and forwards adds, updates and removals
 * to the registered DeviceListeners. Each device is retained in DeviceManager when first seen and
 * released when removed. Search is started and stopped per type, 1 for Wi-Fi and 2 for BLE,
 * through SearchManager on background tasks, with a running flag for each type. startService only
 * registers a connectivity receiver, and stopService stops Wi-Fi search and unregisters that
 * receiver. Smart-config events go to the single handler set by registerSmartConfig.
 */
package com.galdarix.uhome.search.service;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.TextUtils;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.library.common.thread.BackgroundTask;
import com.galdarix.uhome.search.api.DeviceListener;
import com.galdarix.uhome.search.api.SearchEventHandler;
import com.galdarix.uhome.search.notify.SearchDispatcher;
import com.galdarix.uhome.search.notify.SearchListener;
import com.galdarix.uhome.search.json.SearchProtocol;
import com.galdarix.uhome.usdk.base.api.DeviceInfo;
import com.galdarix.uhome.usdk.base.api.DeviceManager;
import com.galdarix.uhome.usdk.base.api.DeviceType;
import com.galdarix.uhome.usdk.base.api.ErrorConst;
import com.galdarix.uhome.usdk.base.api.ErrorOnlyCallback;
import com.galdarix.uhome.usdk.base.api.ICallback;
import com.galdarix.uhome.usdk.base.api.uSDKError;
import com.galdarix.uhome.usdk.base.service.ContextProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 搜索与设备激活相关的处理逻辑
 */

public class SearchService {

    /**
     * Set only when the native ACK receiver registers with result 0, and cleared only when
     * unregistering returns 0.
     */
    private SearchEventHandler smartConfigListener;
    private NetworkChangeReceiver receiver;

    private static class ServiceHolder {
        private static SearchService instance = new SearchService();
    }

    public static SearchService getInstance() {
        return ServiceHolder.instance;
    }

    private SearchManager nativeService = SearchManager.getInstance();
    /**
     * Keyed by devId, or by bleDevId for devices whose module is "ble"; getDevice searches both
     * ways.
     */
    private ConcurrentHashMap<String, DeviceInfo> devices = new ConcurrentHashMap<>();
    private AtomicBoolean wifiRunning = new AtomicBoolean(false);
    private AtomicBoolean bleRunning = new AtomicBoolean(false);

    /**
     * Its own monitor guards it: adding, removing and every notification loop lock it, so the list
     * cannot change during a notification.
     */
    private final List<DeviceListener> listeners;

    /**
     * Because the dispatcher listener is added here, device events are handled from the first
     * getInstance call, before any startService.
     */
    private SearchService() {
        SearchProtocol.register();
        SearchDispatcher.getInstance().addListener(deviceCallback);
        listeners = new ArrayList<>(3);
    }

    SearchListener deviceCallback = new SearchListener() {
        @Override
        public void onDevice(String id, DeviceInfo device) {
            addDevice(device);
        }

        @Override
        public void onDeviceState(String id, String devId, int status) {
            uSDKLogger.d("SEARCH", "LO", "notifyDeviceDelete mDeviceMap remove devId: %s ", devId);
            removeDevice(devId, status);
        }

        @Override
        public void onEvent(String id, int eventType, String data) {
            uSDKLogger.d("SEARCH", "SCK", "notifySmartConfigACK, devId %s", id);
            if (smartConfigListener != null) {
                smartConfigListener.onSearchEvent(id, eventType, data);
            }
        }
    };

    /**
     * Only an id present in the map leads to a removal callback and a release, so a repeated
     * removal is ignored and releases never exceed retains.
     */
    private void removeDevice(String devId, int status) {
        DeviceInfo removeDevice = devices.remove(devId);
        if (removeDevice == null) {
            uSDKLogger.d("SEARCH", "SCK", "device %s not found ,so ignore notifyDeviceDelete", devId);
            return;
        }
        notifyDeviceRemoved(removeDevice, status);
        DeviceManager.getInstance().releaseDevice(devId);
    }

    /**
     * A BLE device is stored under its bleDevId, so a later report with the same bleDevId counts
     * as an update even when its devId differs. A retain happens only on the first sighting, which
     * matches the single release in removeDevice.
     */
    private void addDevice(DeviceInfo deviceInfo) {
        DeviceInfo oldDevice;
        String devId = deviceInfo.getDevId();
        if ("ble".equalsIgnoreCase(deviceInfo.getModule()))
            devId = deviceInfo.getBleDevId();
        oldDevice = devices.get(devId);
        if (oldDevice == null) {
            // 这里保证onDevice和onDeviceDel成对
            DeviceManager.getInstance().retainDevice(devId);
            devices.put(devId, deviceInfo);
            notifyDeviceAdded(deviceInfo);
        } else {
            notifyDeviceUpdated(deviceInfo);
        }
    }

    private void notifyDeviceRemoved(DeviceInfo deviceInfo, int status) {
        synchronized (listeners) {
            uSDKLogger.d("SEARCH", "SCK", "sendDeviceDel deviceInfo =  " + deviceInfo);
            for (DeviceListener listener : listeners) {
                listener.onDeviceStatus(deviceInfo, status);
            }
        }
    }

    private void notifyDeviceAdded(DeviceInfo deviceInfo) {
        synchronized (listeners) {
            uSDKLogger.d("SEARCH", "SCK", "sendDeviceAdd deviceInfo =  " + deviceInfo);
            for (DeviceListener listener : listeners) {
                listener.onDevice(deviceInfo);
            }
        }
    }

    private void notifyDeviceUpdated(DeviceInfo deviceInfo) {
        synchronized (listeners) {
            uSDKLogger.d("SEARCH", "SCK", "sendDeviceUpdate deviceInfo =  " + deviceInfo);
            for (DeviceListener listener : listeners) {
                // The update is delivered through onDevice.
                listener.onDevice(deviceInfo);
            }
        }
    }

    public void addDeviceListener(DeviceListener listener) {
        synchronized (listeners) {
            this.listeners.add(listener);
        }
    }

    public void removeDeviceListener(DeviceListener listener) {
        synchronized (listeners) {
            this.listeners.remove(listener);
        }
    }

    /**
     * Starts no search. It needs the context provider to be initialized first and reports its
     * result synchronously on the caller's thread.
     */
    public void startService(final ErrorOnlyCallback callback){
        Context context = ContextProvider.getInstance().getContext();
        if (context == null) {
            uSDKLogger.d("SEARCH", "SCK", "SearchService please call init before startService ");
            callback.onError(ErrorConst.ERR_INTERNAL);
            return;
        }
        registerNetworkReceiver(context);
        callback.onError(ErrorConst.RET_USDK_OK);
    }

    public void startServiceType(final int type, final ErrorOnlyCallback callback) {
        new BackgroundTask<Void, Void, ErrorConst>() {
            @Override
            protected ErrorConst doInBackground(Void... params) {
                return tryStartService(type);
            }

            @Override
            protected void onPostExecute(ErrorConst result) {
                if(callback == null) {
                    uSDKLogger.i("SEARCH", "SCK", "startService callback is null,so give up this callback.");
                } else {
                    callback.onError(result);
                }
            }

        }.execute();
    }

    /**
     * Types other than 1 and 2 have no flag: isRunning reports false and setRunning does nothing,
     * so such a type always reaches the native call.
     */
    private boolean isRunning(int type) {
        if (2 == type) {
            return bleRunning.get();
        } else if (1 == type) {
            return wifiRunning.get();
        }
        return false;
    }

    private void setRunning(int type, boolean v) {
        if (2 == type) {
            bleRunning.set(v);
        } else if (1 == type) {
            wifiRunning.set(v);
        }

    }

    /**
     * Synchronized with tryStopService, so starting and stopping do not interleave. The running
     * check comes first, so a type that is already running returns RET_USDK_OK even on the main
     * thread. The flag is set only when the native result is 0.
     */
    private synchronized ErrorConst tryStartService(int type) {
        if (isRunning(type)) {
            uSDKLogger.d("SEARCH", "SCK", "SearchService tryStartService already running");
            return ErrorConst.RET_USDK_OK;
        }

        if (Looper.getMainLooper() == Looper.myLooper()) {
            uSDKLogger.e("SEARCH", "SCK", "tryStartService error, this thread is UI Thread!");
            return ErrorConst.ERR_USDK_RUN_TIME_CONSUMING_OPERATION_ON_MAIN_THREAD;
        }
        uSDKLogger.d("SEARCH", "SCK", "SearchService tryStartService");
        int ret = nativeService.startSearch(type);
        setRunning(type, ret == 0);
        uSDKLogger.d("SEARCH", "SCK", "SearchService tryStartService ret %d.", ret);
        return ErrorConst.getErrorConstById(ret);
    }

    /**
     * Checks only the Wi-Fi flag and leaves BLE search untouched. The receiver is unregistered at
     * once, before the background stop reports its result.
     */
    public void stopService(final ErrorOnlyCallback callback) {
        Context context = ContextProvider.getInstance().getContext();
        if (context == null || !isRunning(1)){
            if(callback != null){
                callback.onError(ErrorConst.RET_USDK_OK);
            }
            uSDKLogger.d("SEARCH", "SCK", "stopService service not running");
            return;
        }
        stopServiceType(1, callback);
        if(receiver != null){
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }


    /**
     * tryStopService runs off the main thread. On RET_USDK_OK, every stored device of any type is
     * removed with status 65537 before the callback runs. This also happens when the type was not
     * running, because that path returns RET_USDK_OK as well.
     */
    public void stopServiceType(final int type, final ErrorOnlyCallback callback) {
        new BackgroundTask<Void, Void, ErrorConst>() {

            @Override
            protected ErrorConst doInBackground(Void... params) {
                return tryStopService(type);
            }

            @Override
            protected void onPostExecute(ErrorConst result) {
                if (ErrorConst.RET_USDK_OK == result) {
                    List<String> deviceIds = new ArrayList<>(devices.keySet());
                    for (String deviceId : deviceIds) {
                        uSDKLogger.d("SEARCH", "SCK", "stopNativeService mDeviceMap remove deviceId: " + deviceId);
                        removeDevice(deviceId, 65537);
                    }
                }
                if(callback == null) {
                    uSDKLogger.i("SEARCH", "SCK", "stopService callback is null,so give up this callback.");
                } else {
                    callback.onError(result);
                }
            }

        }.execute();
    }

    public void release(){

    }

    /**
     * The start runs whatever the stop result was. Its own result is only logged, because its
     * callback is null.
     */
    public void restartService(final int type) {
        stopServiceType(type, new ErrorOnlyCallback() {
            @Override
            public void onError(ErrorConst ret) {
                startServiceType(type, null);
            }
        });

    }

    /**
     * Returns null for a null or empty id. When the key lookup misses, a scan by devId finds BLE
     * devices stored under their bleDevId.
     */
    public DeviceInfo getDevice(String id) {
        if( TextUtils.isEmpty(id) )
            return null;
        DeviceInfo deviceInfo = devices.get(id);
        if (deviceInfo != null) {
            return deviceInfo;
        } else {
            // 键可能是 bleDevId，再按 devId 查找
            Collection<DeviceInfo> _devices = devices.values();
            for (DeviceInfo device : _devices) {
                if( id.equals( device.getDevId() ) ){
                    return device;
                }
            }
        }
        return null;
    }

    /**
     * The flag ends as ret != 0, so it stays true only when the native stop failed, and a later
     * stop calls the native code again.
     */
    private synchronized ErrorConst tryStopService(int type) {
        boolean bServiceRunning = isRunning(type);
        if (!bServiceRunning) {
            uSDKLogger.d("SEARCH", "SCK", "SearchService tryStopService already not running");
            return ErrorConst.RET_USDK_OK;
        }
        if (Looper.getMainLooper() == Looper.myLooper()) {
            uSDKLogger.e("SEARCH", "SCK", "tryStopService error, this thread is UI Thread!");
            return ErrorConst.ERR_USDK_RUN_TIME_CONSUMING_OPERATION_ON_MAIN_THREAD;
        }
        uSDKLogger.d("SEARCH", "SCK", "SearchService tryStopService");
        int ret = nativeService.stopSearch(type);
        uSDKLogger.d("SEARCH", "SCK", "SearchService tryStopService ret %d.", ret);
        setRunning(type, ret != 0);
        return ErrorConst.getErrorConstById(ret);
    }


    /**
     * A null list or one containing ALL_TYPE returns every device. An empty list returns nothing,
     * and devices without a type are skipped.
     */
    public ArrayList<DeviceInfo> getDevicesByType(ArrayList<DeviceType> deviceTypes) {
        ArrayList<DeviceInfo> resut = new ArrayList<>();
        if (deviceTypes != null && !deviceTypes.contains(DeviceType.ALL_TYPE)) {
            for (DeviceInfo dev : devices.values()) {
                if (dev != null && dev.getDeviceType() != null && deviceTypes.contains(dev.getDeviceType()))
                    resut.add(dev);
            }
        } else {
            resut.addAll(devices.values());
        }
        return resut;
    }

    private void registerNetworkReceiver(Context context) {
        receiver = new NetworkChangeReceiver();
        IntentFilter broadcastFilter = new IntentFilter();
        broadcastFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(receiver, broadcastFilter);
    }


    /**
     * The handler is kept only on result 0; in every case the native code is converted to a
     * uSDKError.
     */
    public uSDKError registerSmartConfig(final SearchEventHandler handler){
        int ret = nativeService.registerAckReceiver();
        if(ret == 0){
            this.smartConfigListener = handler;
        }
        return ErrorConst.getErrorConstById(ret).toError();
    }

    public uSDKError unregisterSmartConfig(){
        int ret = nativeService.unregisterAckReceiver();
        if(ret == 0) {
            this.smartConfigListener = null;
        }
        return ErrorConst.getErrorConstById(ret).toError();
    }


    /**
     * 启动低功耗搜索
     */
    public void startBleSearch(final ICallback<Void> callback) {
        // Turns the ErrorOnlyCallback result into ICallback: onSuccess when the converted error
        // equals RET_USDK_OK, otherwise onFailure with that error.
        startServiceType(2, new ErrorOnlyCallback() {
            @Override
            public void onError(ErrorConst ret) {
                uSDKError err = ret.toError();
                if (callback != null) {
                    if (err.equals(ErrorConst.RET_USDK_OK)) {
                        callback.onSuccess(null);
                    } else {
                        callback.onFailure(err);
                    }
                } else {
                    uSDKLogger.d("startBLEControlSearch callback is null, result = <%s>", err);
                }
            }
        });

    }

    /**
     * A successful stop of type 2 goes through stopServiceType, so it also removes every stored
     * device, Wi-Fi ones included.
     */
    public void stopBleSearch(final ICallback<Void> callback) {
        stopServiceType(2, new ErrorOnlyCallback() {
            @Override
            public void onError(ErrorConst ret) {
                uSDKError err = ret.toError();
                if (callback != null) {
                    if (err.equals(ErrorConst.RET_USDK_OK)) {
                        callback.onSuccess(null);
                    } else {
                        callback.onFailure(err);
                    }
                } else {
                    uSDKLogger.d("stopBLEControlSearch callback is null, result = <%s>", err);
                }
            }
        });
    }


}
