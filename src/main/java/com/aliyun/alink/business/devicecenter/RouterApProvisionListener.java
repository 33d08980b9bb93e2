/*
 * Listener behind the R+ CoAP request handler that ends a run when the target device reports
 * itself. A report matching the productKey and deviceName in the params is passed on as success.
 * The strategy is then set FINISHED and cancelled, which unregisters the handler, drops the
 * subscription and task, and leaves the state IDLE.
 */
package com.aliyun.alink.business.devicecenter;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.config.ProvisionState;
import com.aliyun.alink.linksdk.tools.ALog;

class RouterApProvisionListener implements CoapDeviceListener {
    final RouterApConfigStrategy routerStrategy;
    final P2PConfigParams params;
    final ProvisionCallback callback;

    RouterApProvisionListener(RouterApConfigStrategy routerStrategy, P2PConfigParams params, ProvisionCallback callback) {
        this.routerStrategy = routerStrategy;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void onDeviceFound(DeviceInfo deviceInfo) {
        // A null report or a report from any other device is only logged, and the run keeps
        // waiting.
        if (deviceInfo != null
                && StringUtils.isEqualOrBothEmpty(deviceInfo.productKey, params.productKey)
                && StringUtils.isEqualOrBothEmpty(deviceInfo.deviceName, params.deviceName)) {
            ALog.i("AWSS-AlinkRouterAPConfigStrategy", "onDeviceFound RouterAP Provision Success.");
            AppContextHolder.getInstance().notifyResult(
                    new ProvisionParams()
                            .setListener(callback)
                            .setSucceeded(true)
                            .setDeviceInfo(deviceInfo)
            );
            RouterApConfigStrategy.setState(routerStrategy, ProvisionState.FINISHED);
            routerStrategy.cancel();
        } else {
            ALog.i("AWSS-AlinkRouterAPConfigStrategy", "onDeviceFound RouterAP otherDeviceInfo=" + deviceInfo);
        }
    }
}
