/*
 * Contract for one discovery source: start reporting to a listener, then stop.
 */
package com.aliyun.alink.business.devicecenter;

import com.aliyun.alink.business.devicecenter.api.discovery.IDeviceDiscoveryListener;

public interface DiscoveryChain {

    void startDiscover(IDeviceDiscoveryListener listener);

    void stopDiscover();
}
