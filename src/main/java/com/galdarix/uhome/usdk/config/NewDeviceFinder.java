/*
 * Waits for a configured device to show up in the device manager and reports it through an
 * ICallback. Pending waits live in two ExpiringMaps of WaitEntry: cloud bind and add events drain
 * remoteWaiting, and local search events drain localWaiting, matching by exact id or by suffix. A
 * matched entry is removed and polled through findDevice until the manager holds the device with
 * the required net type or the Expirable ends. An entry that expires first is dropped and fails
 * with ERR_USDK_TIMEOUT.
 */
package com.galdarix.uhome.usdk.config;

import android.support.annotation.NonNull;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.library.common.thread.LinearChain;
import com.galdarix.library.common.thread.MainThreadRunner;
import com.galdarix.uhome.control.cloud.api.CloudClient;
import com.galdarix.uhome.control.cloud.event.CloudEventDispatcher;
import com.galdarix.uhome.control.cloud.event.EmptyCloudEventListener;
import com.galdarix.uhome.search.api.DeviceListener;
import com.galdarix.uhome.search.api.SearchApi;
import com.galdarix.uhome.usdk.timer.Expirable;
import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKDeviceManager;
import com.galdarix.uhome.usdk.api.uSDKDeviceNetTypeConst;
import com.galdarix.uhome.usdk.api.uSDKErrorConst;
import com.galdarix.uhome.usdk.base.api.CommonResult;
import com.galdarix.uhome.usdk.base.api.DeviceInfo;
import com.galdarix.uhome.usdk.base.api.ICallback;
import com.galdarix.uhome.usdk.base.api.uSDKError;
import com.galdarix.uhome.usdk.base.util.TimedCallback.TimedCallbackAdapter;

import java.util.Set;

/**
 * for device finding
 */

public class NewDeviceFinder {
    /**
     * Margin checked in scheduleTimeout's onTick and passed as the second argument of its
     * TimedCallbackAdapter.
     */
    private static final long WAIT_TIMEOUT_MS = 5000; // 5s

    /**
     * Waits registered by findDeviceWithTimeout and resolved by cloud events.
     */
    private ExpiringMap<String, WaitEntry> remoteWaiting;
    /**
     * Waits registered by findDeviceLocalEase and resolved by local search events.
     */
    private ExpiringMap<String, WaitEntry> localWaiting;

    //internal listener
    private EmptyCloudEventListener cloudListener;

    protected NewDeviceFinder() {
        remoteWaiting = new ExpiringMap<String, WaitEntry>() {
            @Override
            public void onExpired(String key, WaitEntry value) {
                // Runs on the worker after the entry's Expirable ended while it was still waiting;
                // by then the entry is already out of the map.
                value.callback.onFailure(uSDKErrorConst.ERR_USDK_TIMEOUT.toError());
                uSDKLogger.d("NewDeviceFind remote device<%s> timeout", key);
            }
        };
        localWaiting = new ExpiringMap<String, WaitEntry>() {
            @Override
            public void onExpired(String key, WaitEntry value) {
                value.callback.onFailure(uSDKErrorConst.ERR_USDK_TIMEOUT.toError());
                uSDKLogger.d("NewDeviceFind local device<%s> timeout", key);
            }
        };

        subscribeCloud();
        subscribeSearch();
    }

    /**
     * Removes and returns the first key that the found id ends with; for example, the waiting key
     * "C2D3" matches the found id "00A1B2C2D3". If several keys match, the key set's iteration
     * order decides which one wins.
     */
    private WaitEntry findWaiting(String deviceId, ExpiringMap<String, WaitEntry> waitingList) {
        Set<String> keys = waitingList.keySet();

        for (String key: keys) {
            if (deviceId.endsWith(key)) { // waiting key may be only the postfix of the found device id
                WaitEntry entry = waitingList.remove(key);
                uSDKLogger.d("NewDeviceFind local device<%s> with postfix<%s>", deviceId, key);
                return entry;
            }
        }
        return null;
    }

    private void handleRemoteDevice(final String deviceId) {
        // The exact key is tried first. Only on a miss does the suffix scan run, and then the
        // entry takes the full reported id so that findDevice looks up the real device.
        WaitEntry entry = remoteWaiting.remove(deviceId);
        if (entry == null) {
            entry = findWaiting(deviceId, remoteWaiting);
            if (entry != null) {
                entry.deviceId = deviceId;
            }
        }
        if (entry == null) { // not have
            return;
        }

        retryEntry(entry);
    }

    /**
     * Uses the same matching as handleRemoteDevice; lost-device events also land here, so they
     * start the lookup for a waiting id as well.
     */
    private void handleLocalDevice(final String deviceId) {
        WaitEntry entry = localWaiting.remove(deviceId);
        if (entry == null) {
            entry = findWaiting(deviceId, localWaiting);
            if (entry != null) {
                entry.deviceId = deviceId;
            }
        }
        if (entry == null) { // not have
            return;
        }

        retryEntry(entry);
    }

    public static NewDeviceFinder getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * A null netType accepts any device, and a device without the requested net type counts as
     * absent.
     */
    private uSDKDevice getDeviceIfType(String deviceId, uSDKDeviceNetTypeConst netType) {
        uSDKDevice device = uSDKDeviceManager.getSingleInstance().getDevice(deviceId);
        if (netType != null && device != null && !device.isNetTypeContain(netType)) {
            return null;
        }
        return device;
    }

    /**
     * Removes the wait without calling its callback, so the caller also gets no timeout failure.
     */
    public void cancelRemoteWait(String deviceId) {
        remoteWaiting.remove(deviceId);
    }

    public void cancelLocalWait(String deviceId) {
        localWaiting.remove(deviceId);
    }

    /**
     * Blocks the calling thread and rechecks every 200 ms, for example about ten checks when 2 s
     * remain. It returns null only after timeoutCondition has expired without a match, and an
     * interrupt is printed while the loop goes on.
     */
    public uSDKDevice awaitDevice(@NonNull String deviceId, Expirable timeoutCondition, uSDKDeviceNetTypeConst netType) {
        uSDKDevice device;
        while (true) {
            device = getDeviceIfType(deviceId, netType);

            if (device != null || timeoutCondition.isExpired()) {
                return device;
            }

            try {
                Thread.sleep(200);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
        }
    }

    private void retryEntry(WaitEntry entry) {
        findDevice(entry.deviceId, entry.timeoutCondition, entry.netType, entry.callback);
    }

    private void findDevice(@NonNull final String deviceId, final Expirable timeoutCondition, final uSDKDeviceNetTypeConst netType, final ICallback<uSDKDevice> finalCallback) {

        if (finalCallback == null) {
            return;
        }

        // An already-expired condition fails with ERR_USDK_TIMEOUT through the worker without
        // starting the chain, whereas a poll that ends empty reports ERR_USDK_DEVICE_NOT_FOUND.
        if (timeoutCondition.isExpired()) {
            notifyFailure(uSDKErrorConst.ERR_USDK_TIMEOUT.toError(), finalCallback);
            return;
        }

        // The blocking awaitDevice call is the first chain step, and the final step calls the
        // callback directly.
        LinearChain chain = new LinearChain();
        chain.then(new LinearChain.Function<Void, uSDKDevice>() {
            @Override
            public uSDKDevice apply(Void data) {
                return awaitDevice(deviceId, timeoutCondition, netType);
            }
        }).thenFinally(new LinearChain.Function<uSDKDevice, Void>() {
            @Override
            public Void apply(uSDKDevice device) {
                if (device == null) {
                    uSDKLogger.i("NewDeviceFind find device<%s> fail netType:%s", deviceId, netType);
                    finalCallback.onFailure(uSDKErrorConst.ERR_USDK_DEVICE_NOT_FOUND.toError());
                } else {
                    uSDKLogger.d("NewDeviceFind find device<%s> success netType:%s", deviceId, netType);
                    finalCallback.onSuccess(device);
                }
                return null;
            }
        }).execute();
    }

    private void notifyFailure(final uSDKError err, final ICallback<uSDKDevice> callback) {
        if (callback == null) {
            return;
        }
        MainThreadRunner.startWorker().enqueue(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(err);
            }
        });
    }

    private void subscribeSearch() {
        SearchApi.getInstance().addListener(new DeviceListener() {
            @Override
            public void onDevice(DeviceInfo result) {
                handleLocalDevice(result.getDevId());
            }

            @Override
            public void onDeviceStatus(DeviceInfo device, int status) {
            }

            @Override
            public void onDeviceLost(DeviceInfo result) {
                handleLocalDevice(result.getDevId());
            }
        });
    }


    /**
     * for cloud events
     */
    private void subscribeCloud() {
        this.cloudListener = new EmptyCloudEventListener() {
            @Override
            public void onDeviceBound(String status, String devId, String type) {
                uSDKLogger.d("NewDeviceFind notifyDeviceBind devId = %s", devId);
                handleRemoteDevice(devId);
            }

            @Override
            public void onDeviceAdded(String mac, int nResult, String examId) {
                handleRemoteDevice(mac);
            }
        };

        CloudEventDispatcher.getInstance().addListener(this.cloudListener);
    }

    /**
     * schedule remote timeout
     */
    private void scheduleTimeout(final String originDeviceId, long timeoutMs) {
        new TimedCallbackAdapter<uSDKDevice>(timeoutMs, NewDeviceFinder.WAIT_TIMEOUT_MS) {
            @Override
            public void onResult(CommonResult<uSDKDevice> result) {
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // The tick ends with notifySuccess within the last WAIT_TIMEOUT_MS, without a
                // cloud client, or once the wait for originDeviceId is gone. Otherwise it closes
                // the cloud client and ends with notifyFailure; for example, a tick reporting
                // 20000 ms left while the id still waits closes the client.
                if (millisUntilFinished < NewDeviceFinder.WAIT_TIMEOUT_MS) {
                    notifySuccess();
                    return;
                }

                CloudClient cloudClient = uSDKDeviceManager.getSingleInstance().getCloudUser();
                if (cloudClient == null) {
                    notifySuccess();
                    return;
                }

                if (!remoteWaiting.containsKey(originDeviceId)) {
                    notifySuccess();
                } else {
                    cloudClient.close();
                    notifyFailure();
                }
            }
        }.scheduleNext();
    }


    private void waitRemote(String deviceId, Expirable timeoutCondition, ICallback<uSDKDevice> callback) {
        waitForRemoteDevice(deviceId, timeoutCondition, callback);
    }


    private void waitForRemoteDevice(String deviceId, Expirable timeoutCondition, ICallback<uSDKDevice> callback) {
        // The entry is registered before the manager is checked, so an event arriving in between
        // still finds it. A device that already has the remote type is only logged, and the entry
        // keeps waiting for a new cloud event.
        remoteWaiting.putWithChecker(deviceId, new WaitEntry(deviceId, uSDKDeviceNetTypeConst.NET_REMOTE, timeoutCondition, callback), timeoutCondition);
        uSDKLogger.d("NewDeviceFind waitForNewRemoteDevice for device<%s>", deviceId);

        uSDKDevice device = uSDKDeviceManager.getSingleInstance().getDevice(deviceId);
        if (device == null || !device.isNetTypeContain(uSDKDeviceNetTypeConst.NET_REMOTE)) {
            return;
        }

        uSDKLogger.d("NewDeviceFind waitForNewRemoteDevice for device<%s> but it already with a old exist", deviceId);
    }

    /**
     * Bypasses the wait maps and starts polling at once for a device with the local net type.
     */
    public void findDeviceLocal(@NonNull String deviceId, Expirable timeoutCondition, ICallback<uSDKDevice> callback) {
        findDevice(deviceId, timeoutCondition, uSDKDeviceNetTypeConst.NET_LOCAL, callback);
    }

    public void findDeviceLocalEase(@NonNull String deviceId, Expirable timeoutCondition, ICallback<uSDKDevice> callback) {
        localWaiting.putWithChecker(deviceId, new WaitEntry(deviceId, uSDKDeviceNetTypeConst.NET_LOCAL, timeoutCondition, callback), timeoutCondition);
        uSDKLogger.d("NewDeviceFind findDeviceLocalEase put device<%s> to wait map", deviceId);

        // first enter direct
        uSDKDevice device = getDeviceIfType(deviceId, uSDKDeviceNetTypeConst.NET_LOCAL);
        if (device == null) {
            return;
        }

        // If the device is already present, the entry is taken back and its callback runs on the
        // calling thread; if an event or expiry removed it first, nothing more happens here.
        WaitEntry waitEntry = localWaiting.remove(deviceId);
        if (waitEntry == null) {
            return;
        }

        uSDKLogger.d("NewDeviceFind findDeviceLocalEase direct gotDevice<%s> ", deviceId);
        waitEntry.callback.onSuccess(device);
    }

    /**
     * wait for the device to be reported by the cloud until the timeout
     */
    public void findDeviceWithTimeout(@NonNull final String deviceId, final long timeoutMs, boolean cancelable, final ICallback<uSDKDevice> callback) {
        Expirable timeoutCondition = new Expirable() {
            // The deadline is fixed at call time; for example, timeoutMs 30000 at time T expires
            // once the clock passes T + 30000.
            long deadlineMs = timeoutMs + System.currentTimeMillis();

            @Override
            public boolean isExpired() {
                return System.currentTimeMillis() > deadlineMs;
            }
        };

        waitRemote(deviceId, timeoutCondition, callback);

        // Only cancelable waits get the extra cloud-client check from scheduleTimeout.
        if (cancelable) {
            scheduleTimeout(deviceId, timeoutMs);
        }
    }

    /**
     * One pending lookup; after a suffix match, deviceId holds the full reported id.
     */
    private class WaitEntry {

        private String deviceId;
        private uSDKDeviceNetTypeConst netType;

        private Expirable timeoutCondition;
        private ICallback<uSDKDevice> callback;

        private WaitEntry(String deviceId, uSDKDeviceNetTypeConst netType, Expirable timeoutCondition, ICallback<uSDKDevice> callback) {
            this.deviceId = deviceId;
            this.netType = netType;
            this.timeoutCondition = timeoutCondition;
            this.callback = callback;
        }
    }

    private static class SingletonHolder {
            /**
             * Created on the first getInstance call, which also registers the cloud and search
             * listeners.
             */
            private static NewDeviceFinder INSTANCE = new NewDeviceFinder();
    }
}
