/*
 * Delivers a list of found devices, tagged with the discovery type given at construction, to the
 * listener held by the owning DiscoveryContext when run, so one class serves any discovery type.
 */
package com.aliyun.alink.business.devicecenter;

import com.aliyun.alink.business.devicecenter.api.discovery.DiscoveryType;

import java.util.List;

class DeviceFoundNotifier implements Runnable {

    final DiscoveryContext owner;
    final DiscoveryType type;
    final List           devices;

    DeviceFoundNotifier(DiscoveryContext owner,
                           DiscoveryType type,
                           List devices) {
        this.owner = owner;
        this.type = type;
        this.devices = devices;
    }

    @Override
    public void run() {
        owner.listener.onDeviceFound(type, devices);
    }
}
