/*
 * Turns hotspot state broadcasts into setup results posted to the strategy's event handler. The
 * new state is read back through the strategy's WifiManagerUtil, not from the intent. The shared
 * apEnableNotified flag makes the enabled result post once until setupWifiAP resets the flag.
 */
package com.aliyun.alink.business.devicecenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.aliyun.alink.linksdk.tools.ALog;

class ApStateReceiver extends BroadcastReceiver {
    private static final String TAG = "AWSS-AlinkPhoneApConfigStrat";

    // 热点状态：已开启 / 开启失败
    private static final int WIFI_AP_STATE_ENABLED = 13;
    private static final int WIFI_AP_STATE_FAILED = 14;

    final PhoneApConfigStrategy strategy;

    ApStateReceiver(PhoneApConfigStrategy strategy) {
        super();
        this.strategy = strategy;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ALog.d(TAG, "apBroadCastRecv, onReceive()");
        int state = strategy.wifiManagerUtil.getWifiApState();
        ALog.d(TAG, "apBroadCastRecv, onReceive(). state=" + state);
        // 监听热点状态。
        if (state == WIFI_AP_STATE_ENABLED
                && strategy.apEnableNotified == false) {
            strategy.eventHandler.sendStateMessage(PhoneApConfigStrategy.MSG_SETUP_ENABLE, null);
            strategy.apEnableNotified = true;

        } else if (state == WIFI_AP_STATE_FAILED) {
            // Failure has no such flag, so each failed-state broadcast posts another
            // MSG_SETUP_FAIL.
            strategy.eventHandler.sendStateMessage(PhoneApConfigStrategy.MSG_SETUP_FAIL, "WifiApStartFailed");
        }
    }
}
