/*
 * Receives devices found over CoAP while P2P provisioning runs. A device whose productKey matches
 * the expected one produces a success result carrying that device info; the listener then sets the
 * state to FINISHED and stops the config. Any other device, or null, is only logged.
 */
package com.aliyun.alink.business.devicecenter;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.config.ProvisionState;
import com.aliyun.alink.linksdk.tools.ALog;

class P2PDeviceFoundListener implements CoapDeviceListener {

    final P2PConfigStrategy configStrategy;
    final ConfigParams params;
    final ProvisionCallback callback;

    P2PDeviceFoundListener(P2PConfigStrategy configStrategy, ConfigParams params, ProvisionCallback callback) {
        this.configStrategy = configStrategy;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void onDeviceFound(DeviceInfo deviceInfoItem) {
        // A null device info fails the first test and goes to the logging branch.
        if (deviceInfoItem != null
                && StringUtils.isEqualOrBothEmpty(deviceInfoItem.productKey, ((P2PConfigParams) params).productKey)) {
            ALog.i("AWSS-AlinkP2PConfigStrategy", "onDeviceFound P2P Provision Success.");
            ProvisionParams provisionParams = new ProvisionParams()
                    .setListener(callback)
                    .setSucceeded(true)
                    .setDeviceInfo(deviceInfoItem);
            AppContextHolder.getInstance().notifyProvisionResult(provisionParams);
            // The state is set to FINISHED before stopConfig runs.
            P2PConfigStrategy.setState(configStrategy, ProvisionState.FINISHED);
            configStrategy.stopConfig();
        } else {
            ALog.w("AWSS-AlinkP2PConfigStrategy", "onDeviceFound P2P otherDeviceInfo=" + deviceInfoItem);
        }
    }
}
