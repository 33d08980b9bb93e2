/*
 * Continues provisioning after a successful AP switch by calling startProvisionAfterSwitchAp with
 * the discovery listener's params and handler; a failure is only logged, and nothing else follows.
 */
package com.aliyun.alink.business.devicecenter;

import com.aliyun.alink.linksdk.tools.ALog;

class SwitchApCallback implements PhoneApConfigStrategy.ApConfigCallback {
    final PapDiscoveryListener listener;

    SwitchApCallback(PapDiscoveryListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSucc() {
        ALog.i("AWSS-AlinkPhoneApConfigStrat", "switchAP onSucc");
        this.listener.strategy.startProvisionAfterSwitchAp(this.listener.params, this.listener.handler);
    }

    @Override
    public void onFail(String s) {
        ALog.w("AWSS-AlinkPhoneApConfigStrat", "switchAP onFail msg=" + s);
    }
}
