package com.aliyun.alink.business.devicecenter;

import com.aliyun.alink.linksdk.tools.ALog;

/**
 * Dedupes devices against the strategy's known set. Only devices not seen before reach onFound.
 */
class PhoneApDeviceNotifyTask implements Runnable {

    final PhoneApAhaNotifyHandler handler;

    PhoneApDeviceNotifyTask(PhoneApAhaNotifyHandler notifyHandler) {
        this.handler = notifyHandler;
    }

    @Override
    public void run() {
        // handler.payload is read at run time, not at the moment this task was queued.
        if (!PhoneApConfigStrategy.getInstance().addDiscoveredDevice(handler.payload.params)) {
            ALog.i("AWSS-PhoneApAhaNotifyHandler", "onRecRequest COAP_METHOD_AWSS_DEVICE_INFO_NOTIFY new device.");
            handler.listener.onFound(handler.payload.params);
        } else {
            ALog.d("AWSS-PhoneApAhaNotifyHandler", "onRecRequest COAP_METHOD_AWSS_DEVICE_INFO_NOTIFY same device.");
        }
    }
}
