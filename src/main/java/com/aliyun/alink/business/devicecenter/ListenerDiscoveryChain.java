/*
 * Chain that only records the listener it is started with; stopping does nothing and leaves that
 * listener in place.
 */
package com.aliyun.alink.business.devicecenter;

import com.aliyun.alink.business.devicecenter.api.discovery.IDeviceDiscoveryListener;

public class ListenerDiscoveryChain implements DiscoveryChain {

    private IDeviceDiscoveryListener listener = null;

    @Override
    public void startDiscover(IDeviceDiscoveryListener listener) {
        this.listener = listener;
    }

    @Override
    public void stopDiscover() {
    }
}
