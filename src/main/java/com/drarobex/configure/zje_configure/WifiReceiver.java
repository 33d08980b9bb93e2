/*
 * Reports the current Wi-Fi SSID to one listener each time a broadcast arrives, reading the SSID
 * through WifiManager.getWifiSsid.
 */
package com.drarobex.configure.zje_configure;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 监听 wifi 状态变化，把当前 ssid（未连接时为 "&lt;unknown ssid&gt;"）交给页面
 */
public class WifiReceiver extends BroadcastReceiver {

    private final WifiLinkListener listener;

    public WifiReceiver(WifiLinkListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String ssid = WifiManager.getWifiSsid(context);
        // A null SSID is replaced with "<unknown ssid>", so the listener never gets null; the
        // intent's contents are not read.
        listener.callback(ssid == null ? "<unknown ssid>" : ssid);
    }

    public interface WifiLinkListener {
        void callback(String ssid);
    }
}
