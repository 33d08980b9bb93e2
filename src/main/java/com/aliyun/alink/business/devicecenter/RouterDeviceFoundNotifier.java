/*
 * Runnable that reports one device to the listener found through the source's chain, as a
 * single-item list under LOCAL_ONLINE_DEVICE.
 */
package com.aliyun.alink.business.devicecenter;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.api.discovery.DiscoveryType;

import java.util.ArrayList;

class RouterDeviceFoundNotifier implements Runnable
{
    final DeviceInfo device;
    final LocalDeviceFoundListener source;

    RouterDeviceFoundNotifier(LocalDeviceFoundListener source, DeviceInfo device)
    {
        this.source = source;
        this.device = device;
    }

    @Override
    public void run()
    {
        // A null listener means the device is not reported.
        if (source.chain.listener != null)
        {
            java.util.ArrayList devs = new ArrayList();
            devs.add(this.device);
            source.chain.listener.onDeviceFound(DiscoveryType.LOCAL_ONLINE_DEVICE, devs);
        }
    }
}
