package com.aliyun.alink.business.devicecenter;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.api.discovery.IDeviceDiscoveryListener;
import com.aliyun.alink.linksdk.tools.ALog;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Finds devices online on the local network: hears those that announce themselves, and asks all
 * of them for their info right away and every 10 seconds.
 */
public class CoapDiscoveryChain implements DiscoveryChain {
    private static final String TAG = "AWSS-CoAPDiscoverChain";

    /**
     * Volatile because posted notifiers read it on the main thread while start and stop change it
     * under the lock.
     */
    volatile IDeviceDiscoveryListener listener = null;
    /**
     * -1 when no query is outstanding.
     */
    volatile long queryId = -1;

    private CoapRequestHandler notifyHandler = null;
    private ScheduledFuture queryTask = null;
    /**
     * Keys are productKey & deviceName. The set is cleared at each start, so a new discovery
     * reports every device again.
     */
    private final Set<String> answered = ConcurrentHashMap.newKeySet();

    @Override
    public synchronized void startDiscover(IDeviceDiscoveryListener listener) {
        ALog.d(TAG, "startDiscover");
        // Stops any earlier run first, so its handler and periodic query do not run alongside this
        // one.
        stopDiscover();
        this.listener = listener;
        answered.clear();
        notifyHandler = new CoapRequestHandler(new CoapDeviceFoundListener(this));
        CoapClient.getInstance().addHandler(notifyHandler);
        // The first round runs right away (delay 0), then every 10 seconds until stopped.
        queryTask = ScheduledExecutors.schedulePeriodic(new DiscoveryRunnable(new DiscoveryTaskHolder(this)),
                0L, 10L, TimeUnit.SECONDS);
    }

    @Override
    public synchronized void stopDiscover() {
        ALog.d(TAG, "stopDiscover");
        // notifications already posted check the listener when they run, so none arrives after this
        listener = null;
        if (notifyHandler != null) {
            CoapClient.getInstance().removeHandler(notifyHandler);
            notifyHandler = null;
        }
        if (queryTask != null) {
            // cancel(true) may interrupt a round in progress.
            queryTask.cancel(true);
            queryTask = null;
        }
        cancelQuery();
    }

    void cancelQuery() {
        if (queryId != -1) {
            CoapClient.getInstance().cancelRequest(queryId);
            queryId = -1;
        }
    }

    /**
     * A device that answers every query is reported once per discovery.
     */
    boolean firstAnswer(DeviceInfo deviceInfo) {
        return answered.add(deviceInfo.productKey + "&" + deviceInfo.deviceName);
    }
}
