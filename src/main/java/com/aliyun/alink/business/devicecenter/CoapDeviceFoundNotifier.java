/*
 * Runnable that hands one found device to the listener in the source's chain, wrapped in a
 * one-element list and tagged LOCAL_ONLINE_DEVICE.
 */
package com.aliyun.alink.business.devicecenter;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.api.discovery.DiscoveryType;

import java.util.ArrayList;

class CoapDeviceFoundNotifier implements Runnable
{
    final DeviceInfo device;
    final CoapDeviceFoundListener source;

    CoapDeviceFoundNotifier(CoapDeviceFoundListener source, DeviceInfo device)
    {
        this.source = source;
        this.device = device;
    }

    @Override
    public void run()
    {
        // When no listener is set, the device is dropped without any notice.
        if (source.chain.listener != null)
        {
            java.util.ArrayList devs = new ArrayList();
            devs.add(this.device);
            source.chain.listener.onDeviceFound(DiscoveryType.LOCAL_ONLINE_DEVICE, devs);
        }
    }
}
