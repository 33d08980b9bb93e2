/*
 * Polls the cloud for enrollee devices on a repeating schedule while discovery is active.
 * startDiscover replaces any running schedule with a new CloudEnrolleeTask bound to this chain and
 * listener, and stopDiscover cancels it.
 */
package com.aliyun.alink.business.devicecenter;

import com.aliyun.alink.business.devicecenter.api.discovery.IDeviceDiscoveryListener;
import com.aliyun.alink.linksdk.tools.ALog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class CloudDiscoveryChain implements DiscoveryChain {

    private ScheduledFuture scheduledTask = null;
    /**
     * Request parameters the task sends on each run; after construction it is never null, since a
     * null map is replaced by an empty one.
     */
    Map params = null;

    public CloudDiscoveryChain(Map params) {
        this.params = params;

        if (this.params == null) {
            this.params = new HashMap();
        }
    }

    @Override
    public void startDiscover(IDeviceDiscoveryListener listener) {
        ALog.d("AWSS-CloudDiscoverChain", "startDiscover");

        // Cancelling first keeps a repeated start from leaving two schedules running at once.
        cancelTask();

        // query the cloud right away and then every 10 seconds
        scheduledTask = ScheduledExecutors.schedulePeriodic(new CloudEnrolleeTask(this, listener),
                                                   0L, 10L, TimeUnit.SECONDS);
    }

    @Override
    public void stopDiscover() {
        ALog.d("AWSS-CloudDiscoverChain", "stopDiscover");
        cancelTask();
    }

    private void cancelTask() {
        if (scheduledTask != null) {
            scheduledTask.cancel(true);
            scheduledTask = null;
        }
    }
}
