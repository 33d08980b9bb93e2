/*
 * Forwards Wi-Fi scan results to SwitchApWifiListTask.onInvoke. A timeout is only logged, and no
 * new attempt is started from this listener.
 */
package com.aliyun.alink.business.devicecenter;

import com.aliyun.alink.business.devicecenter.api.hotspot.HotspotHelper;
import com.aliyun.alink.business.devicecenter.api.hotspot.WiFiModel;
import com.aliyun.alink.linksdk.tools.ALog;

import java.util.List;

class WifiListListener implements HotspotHelper.IGetWiFiListListener {
    final SwitchApWifiListTask task;

    WifiListListener(SwitchApWifiListTask task) {
        this.task = task;
    }

    @Override
    public void onResult(List<WiFiModel> list) {
        ALog.d("AWSS-AlinkPhoneApConfigStrat", "onResult list=" + list);
        this.task.onInvoke(list);
    }

    @Override
    public void onTimeOut() {
        ALog.w("AWSS-AlinkPhoneApConfigStrat", "switchAP-getWiFiList-onTimeOut");
    }
}
