/*
 * Forwards discovery results to the wrapped listener by posting a DeviceFoundNotifier to the main
 * thread through AppContextHolder, so results found on worker threads reach the listener there.
 */
package com.aliyun.alink.business.devicecenter;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.api.discovery.DiscoveryType;
import com.aliyun.alink.business.devicecenter.api.discovery.IDeviceDiscoveryListener;

import java.util.List;

/**
 * Wraps a discovery listener so that it is always called on the main thread.
 */
class DiscoveryContext implements IDeviceDiscoveryListener {
    final IDeviceDiscoveryListener listener;

    DiscoveryContext(IDeviceDiscoveryListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDeviceFound(DiscoveryType type, List<DeviceInfo> devices) {
        // Returns at once; the listener runs later, on the main thread.
        AppContextHolder.getInstance().post(new DeviceFoundNotifier(this, type, devices));
    }
}
