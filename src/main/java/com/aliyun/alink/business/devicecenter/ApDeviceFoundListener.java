/*
 * Matches devices reported by a discovery pass against the device being provisioned and, on a
 * match, ends provisioning as a success. A device counts only if it is non-null, passes isValid(),
 * and has a deviceName and productKey that agree with the P2PConfigParams given to the
 * constructor. The success result goes through AppContextHolder to the stored ProvisionCallback.
 * The strategy is then marked FINISHED and torn down.
 */
package com.aliyun.alink.business.devicecenter;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.api.discovery.DiscoveryType;
import com.aliyun.alink.business.devicecenter.api.discovery.IDeviceDiscoveryListener;
import com.aliyun.alink.business.devicecenter.config.ProvisionState;
import com.aliyun.alink.linksdk.tools.ALog;

import java.util.List;

class ApDeviceFoundListener implements IDeviceDiscoveryListener {
    private static final String TAG = "AWSS-AlinkPhoneApConfigStrat";

    final PhoneApConfigStrategy strategy;
    final P2PConfigParams config;
    final ProvisionCallback callback;

    ApDeviceFoundListener(PhoneApConfigStrategy phoneApConfigStrategy,
                          P2PConfigParams p2PConfigParams, ProvisionCallback provisionCallback) {
        strategy = phoneApConfigStrategy;
        config = p2PConfigParams;
        callback = provisionCallback;
    }

    @Override
    public void onDeviceFound(DiscoveryType discoveryType, List<DeviceInfo> list) {
        ALog.llog((byte) 1, TAG, "onDeviceFound phoneAp type=" + discoveryType + ",deviceInfoList=" + list);
        // A null or empty report is ignored, and provisioning keeps running.
        if (list == null || list.size() < 1) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            DeviceInfo info = list.get(i);
            if (info == null || info.isValid() == false) {
                continue;
            }
            if (StringUtils.isEqualOrBothEmpty(info.deviceName, config.deviceName)
                    && StringUtils.isEqualOrBothEmpty(info.productKey, config.productKey)) {
                ALog.i(TAG, "onDeviceFound phoneAp config success.");
                AppContextHolder.getInstance().dispatchProvisionResult(
                        new ProvisionParams().setListener(callback)
                                .setSucceeded(true)
                                .setDeviceInfo(info));
                // cancel() unregisters the strategy's receivers and handlers and closes the
                // hotspot; it also sets the state to IDLE itself.
                strategy.setState(ProvisionState.FINISHED);
                strategy.cancel();
            }
        }
    }
}
