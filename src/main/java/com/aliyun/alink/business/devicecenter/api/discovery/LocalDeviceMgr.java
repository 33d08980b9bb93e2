package com.aliyun.alink.business.devicecenter.api.discovery;

import android.content.Context;

import com.aliyun.alink.business.devicecenter.AppContextHolder;
import com.aliyun.alink.business.devicecenter.CloudDiscoveryChain;
import com.aliyun.alink.business.devicecenter.CoapDiscoveryChain;
import com.aliyun.alink.business.devicecenter.DiscoveryChainGroup;
import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;

import java.util.List;

/**
 * 设备发现: devices online on the local network and devices waiting in the cloud to be
 * provisioned, reported on the main thread until stopDiscovery.
 */
public class LocalDeviceMgr {
    private DiscoveryChainGroup discoveryChain = null;
    /**
     * Volatile because discovery callbacks read it outside the lock.
     */
    private volatile IDiscoveryListener discoveryListener = null;

    /**
     * Created on first getInstance; class initialization makes that thread-safe.
     */
    static class InstanceHolder {
        private static final LocalDeviceMgr INSTANCE = new LocalDeviceMgr();
    }

    public static LocalDeviceMgr getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private LocalDeviceMgr() {
    }

    /**
     * A discovery that is still running is stopped first: only the latest listener hears of
     * devices.
     */
    public synchronized void startDiscovery(Context context, IDiscoveryListener listener) {
        // Clears the old listener before any new one is set, so the old chain's late results fail
        // the owner check.
        stopDiscovery();
        AppContextHolder.getInstance().setContext(context);
        discoveryListener = listener;
        discoveryChain = new DiscoveryChainGroup();
        discoveryChain.add(new CoapDiscoveryChain());
        discoveryChain.add(new CloudDiscoveryChain(null));
        // Each chain remembers its own listener; a later start or stop changes discoveryListener
        // and silences it.
        final IDiscoveryListener owner = listener;
        discoveryChain.startDiscover(new IDeviceDiscoveryListener() {
            @Override
            public void onDeviceFound(DiscoveryType type, List<DeviceInfo> devices) {
                // results already on their way when discovery stopped are dropped
                if (owner != discoveryListener || devices == null) {
                    return;
                }
                if (type == DiscoveryType.CLOUD_ENROLLEE_DEVICE) {
                    owner.onEnrolleeDeviceFound(devices);
                    return;
                }
                for (DeviceInfo deviceInfo : devices) {
                    // Checked per device, so stopping in the middle of a batch drops the rest.
                    if (owner != discoveryListener) {
                        return;
                    }
                    owner.onLocalDeviceFound(deviceInfo);
                }
            }
        });
    }

    public synchronized void stopDiscovery() {
        // Cleared before stopDiscover, so callbacks arriving while the chain stops are already
        // dropped.
        discoveryListener = null;
        if (discoveryChain != null) {
            discoveryChain.stopDiscover();
            discoveryChain = null;
        }
    }
}
