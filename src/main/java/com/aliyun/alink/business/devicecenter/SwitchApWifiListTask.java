/*
 * Looks in the device's Wi-Fi scan list for the network whose BSSID equals
 * strategy.configWifiBssid before asking the device to switch SSID. Each run increments the shared
 * retryCount and requests the list. Results come back through WifiListListener into onInvoke, and
 * a match is stored in strategy.wifiModel before switchSsid is called. On the third run the search
 * stops, a failure trace with tryCount 2 is sent, and switchSsid is called anyway.
 */
package com.aliyun.alink.business.devicecenter;

import android.text.TextUtils;

import com.aliyun.alink.business.devicecenter.api.hotspot.LocalDevice;
import com.aliyun.alink.business.devicecenter.api.hotspot.WiFiModel;
import com.aliyun.alink.linksdk.tools.ALog;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

class SwitchApWifiListTask implements Runnable {
    final PhoneApConfigStrategy strategy;
    /**
     * Shared across runs, so re-posting the same task counts total attempts rather than starting
     * again at zero.
     */
    final AtomicInteger retryCount;
    final LocalDevice device;
    final String ssid;
    final String password;
    final PhoneApConfigStrategy.ApConfigCallback callback;

    SwitchApWifiListTask(PhoneApConfigStrategy strategy, AtomicInteger retryCount, LocalDevice device, String ssid, String password, PhoneApConfigStrategy.ApConfigCallback callback) {
        this.strategy = strategy;
        this.retryCount = retryCount;
        this.device = device;
        this.ssid = ssid;
        this.password = password;
        this.callback = callback;
    }

    @Override
    public void run() {
        this.retryCount.incrementAndGet();
        // Worked through: runs one and two fetch the list, and run three gives up and reports
        // tryCount as 3 - 1 = 2.
        if (this.retryCount.get() > 2) {
            DcTraceHelper.sendTrace("ALP_phoneApGetWifiListResult",
                    (new MapBuilder(2)).put("host",
                            this.device.ip).put("code",
                            "-1").put("msg",
                            "switchAP-getWiFiList-cannotFindMatchWifi").put("ssid",
                            this.ssid).put("bssid",
                            this.strategy.configWifiBssid).put("tryCount",
                            String.valueOf(this.retryCount.get() - 1)).getMap());
            ALog.d("AWSS-AlinkPhoneApConfigStrat", "switchAP-getWiFiList try end. switchSsid.");
            this.strategy.switchSsid(this.device, this.ssid, this.password,
                    this.device.cipherType, this.callback);
        } else {
            ALog.d("AWSS-AlinkPhoneApConfigStrat", "switchAP-getWiFiList try " + this.retryCount.get() + " time.");
            this.strategy.getWifiList(new WifiListListener(this));
        }
    }

    final void onInvoke(List<WiFiModel> list) {
        // An entry matches on BSSID, compared case-insensitively, and needs at least one of ssid
        // or xssid to be non-empty.
        if (list != null && list.size() >= 0) {
            for (int i = 0; i < list.size(); ++i) {
                WiFiModel wiFiModel = list.get(i);
                if (wiFiModel != null && !TextUtils.isEmpty(wiFiModel.bssid) && wiFiModel.bssid.equalsIgnoreCase(this.strategy.configWifiBssid) && (!TextUtils.isEmpty(wiFiModel.ssid) || !TextUtils.isEmpty(wiFiModel.xssid))) {
                    ALog.d("AWSS-AlinkPhoneApConfigStrat", "find wifiModel=" +
                            wiFiModel);
                    // The matched model is kept on the strategy so later steps of the switch can
                    // use it.
                    this.strategy.wifiModel = wiFiModel;
                    DcTraceHelper.sendTrace("ALP_phoneApGetWifiListResult",
                            (new MapBuilder(2)).put("host", this.device.ip).put("code",
                                    "1").put("msg",
                                    "switchAP-getWiFiList-findMatchWifi").put("ssid",
                                    this.ssid).put("bssid",
                                    this.strategy.configWifiBssid).put("tryCount",
                                    String.valueOf(this.retryCount.get())).getMap());
                    // The device's own cipherType is passed as the encryption type for the SSID
                    // switch.
                    this.strategy.switchSsid(this.device, this.ssid, this.password,
                            this.device.cipherType, this.callback);
                }
            }

        }
    }
}
