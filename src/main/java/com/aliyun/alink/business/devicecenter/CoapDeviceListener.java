package com.aliyun.alink.business.devicecenter;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;

/**
 * Told of each device that announces itself over CoAP.
 */
interface CoapDeviceListener {
    /**
     * Called directly from the CoAP request handler, so it runs on that handler's thread.
     */
    void onDeviceFound(DeviceInfo deviceInfo);
}
