/*
 * Filters devices found by hotspot discovery against the requested P2PConfigParams. On a match, it
 * asks the strategy to switch the device to the target AP. SwitchApCallback then continues
 * provisioning with the same params and handler.
 */
package com.aliyun.alink.business.devicecenter;

import android.text.TextUtils;

import com.aliyun.alink.business.devicecenter.api.hotspot.HotspotHelper;
import com.aliyun.alink.business.devicecenter.api.hotspot.LocalDevice;
import com.aliyun.alink.linksdk.tools.ALog;

class PapDiscoveryListener implements HotspotHelper.IPAPDiscoveryListener {
    final PhoneApConfigStrategy strategy;
    final P2PConfigParams params;
    final ProvisionCallback handler;

    PapDiscoveryListener(PhoneApConfigStrategy strategy, P2PConfigParams params, ProvisionCallback handler) {
        this.strategy = strategy;
        this.params = params;
        this.handler = handler;
    }

    @Override
    public void onFound(LocalDevice device) {
        ALog.d("AWSS-AlinkPhoneApConfigStrat", "discoverAndSwitchAp onFound " + device);
        // productKey must be non-empty and equal; deviceName is checked only when one was
        // requested. For example, with params.deviceName empty, any device of that product
        // matches.
        if (this.params != null && device != null && !TextUtils.isEmpty(device.productKey) &&
                StringUtils.isEqualOrBothEmpty(this.params.productKey, device.productKey) &&
                (TextUtils.isEmpty(this.params.deviceName) || StringUtils.isEqualOrBothEmpty(this.params.deviceName,
                        device.deviceName))) {
            ALog.d("AWSS-AlinkPhoneApConfigStrat", "discoverAndSwitchAp onFound match device.");
            if (TextUtils.isEmpty(this.params.deviceName)) {
                // The name of the first matching device is filled in, so any later onFound call
                // accepts only that same device name.
                this.params.deviceName = device.deviceName;
            }

            this.strategy.switchAp(device, this.params.ssid, this.params.extraInfo, 1, new SwitchApCallback(this));
        }
    }
}
