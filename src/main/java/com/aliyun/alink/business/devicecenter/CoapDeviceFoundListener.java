/*
 * Receives single devices found by CoAP discovery, logs each one and posts a
 * CoapDeviceFoundNotifier through AppContextHolder to deliver it; a null result is dropped without
 * logging or notifying.
 */
package com.aliyun.alink.business.devicecenter;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.linksdk.tools.ALog;

class CoapDeviceFoundListener implements CoapDeviceListener {

    final CoapDiscoveryChain chain;

    CoapDeviceFoundListener(CoapDiscoveryChain chain) {
        this.chain = chain;
    }

    @Override
    public void onDeviceFound(DeviceInfo discoveryItem) {
        if (discoveryItem != null) {
            ALog.d("AWSS-CoAPDiscoverChain", "onDeviceFound discover found dev=" + discoveryItem);
            AppContextHolder.getInstance().post(new CoapDeviceFoundNotifier(this, discoveryItem));
        }
    }
}
