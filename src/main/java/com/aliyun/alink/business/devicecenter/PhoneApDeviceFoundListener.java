/*
 * Decides when a phone-AP provisioning run has succeeded. Each device that the CoAP channel
 * reports is compared with the target in the config params. A match reports success through
 * AppContextHolder, marks the strategy FINISHED and cancels it.
 */
package com.aliyun.alink.business.devicecenter;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.config.ProvisionState;
import com.aliyun.alink.linksdk.tools.ALog;

class PhoneApDeviceFoundListener implements CoapDeviceListener {
    final PhoneApConfigStrategy strategy;
    final P2PConfigParams params;
    final ProvisionCallback callback;

    PhoneApDeviceFoundListener(PhoneApConfigStrategy strategy, P2PConfigParams params, ProvisionCallback callback) {
        this.strategy = strategy;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void onDeviceFound(DeviceInfo deviceInfo) {
        ALog.llog((byte) 1, "AWSS-AlinkPhoneApConfigStrat", "onLocalDeviceFound phoneAp deviceInfo=" + deviceInfo);
        // Null reports are dropped. While the strategy stays FINISHED, later reports are ignored,
        // so they do not notify a second time.
        if (deviceInfo == null) {
            return;
        }
        if (strategy.getState() == ProvisionState.FINISHED) {
            ALog.d("AWSS-AlinkPhoneApConfigStrat", "provision finished return.");
            return;
        }

        // Both deviceName and productKey must agree with the params. Any other device is only
        // logged.
        if (StringUtils.isEqualOrBothEmpty(deviceInfo.deviceName, params.deviceName)
                && StringUtils.isEqualOrBothEmpty(deviceInfo.productKey, params.productKey)) {
            ALog.i("AWSS-AlinkPhoneApConfigStrat", "onLocalDeviceFound phoneAp config success.");
            AppContextHolder.getInstance().notifyResult(
                    new ProvisionParams()
                            .setListener(callback)
                            .setSucceeded(true)
                            .setDeviceInfo(deviceInfo)
            );
            // Setting FINISHED right after the result is sent makes the check above skip any
            // reports that follow.
            strategy.setState(ProvisionState.FINISHED);
            strategy.cancel();
        } else {
            ALog.i("AWSS-AlinkPhoneApConfigStrat", "onLocalDeviceFound phoneAp receive other device.");
        }
    }
}
