/*
 * Runnable posted to the UI thread by PhoneApAhaNotifyHandler. It records one announced
 * LocalDevice in PhoneApConfigStrategy and calls the handler's discovery listener only when
 * addDiscoveredDevice returns false, which the log treats as a new device.
 */
package com.aliyun.alink.business.devicecenter;

import com.aliyun.alink.business.devicecenter.api.hotspot.LocalDevice;
import com.aliyun.alink.linksdk.tools.ALog;

class PhoneApDeviceNotifyTask implements Runnable {

    final PhoneApAhaNotifyHandler handler;
    final LocalDevice device;

    PhoneApDeviceNotifyTask(PhoneApAhaNotifyHandler notifyHandler) {
        this.handler = notifyHandler;
        // The device is taken when the task is queued, as a later request replaces handler.payload.
        this.device = notifyHandler.payload.params;
    }

    @Override
    public void run() {
        if (!PhoneApConfigStrategy.getInstance().addDiscoveredDevice(device)) {
            ALog.i("AWSS-PhoneApAhaNotifyHandler", "onRecRequest COAP_METHOD_AWSS_DEVICE_INFO_NOTIFY new device.");
            handler.listener.onFound(device);
        } else {
            ALog.d("AWSS-PhoneApAhaNotifyHandler", "onRecRequest COAP_METHOD_AWSS_DEVICE_INFO_NOTIFY same device.");
        }
    }
}
