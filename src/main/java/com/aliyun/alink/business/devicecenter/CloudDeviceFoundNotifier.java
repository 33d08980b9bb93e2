/*
 * Delivers a list of devices found by a cloud enrollee query to the listener of the task that
 * found them, tagged as CLOUD_ENROLLEE_DEVICE, when run.
 */
package com.aliyun.alink.business.devicecenter;

import com.aliyun.alink.business.devicecenter.api.discovery.DiscoveryType;

import java.util.List;

class CloudDeviceFoundNotifier implements Runnable {

    final CloudEnrolleeTask task;
    final List devices;

    CloudDeviceFoundNotifier(CloudEnrolleeTask task, List devices) {
        this.task = task;
        this.devices = devices;
    }

    @Override
    public void run() {
        task.listener.onDeviceFound(DiscoveryType.CLOUD_ENROLLEE_DEVICE, devices);
    }
}
