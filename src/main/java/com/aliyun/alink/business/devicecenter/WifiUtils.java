/*
 * Reads the SSID of the phone's current Wi-Fi connection through WifiManager and removes the
 * quotes Android adds.
 */
package com.aliyun.alink.business.devicecenter;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

class WifiUtils {
    /**
     * The SSID the phone is connected to, without the quotes Android adds, or null.
     */
    static String getCurrentSsid(Context context) {
        if (context == null) {
            return null;
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager == null ? null : wifiManager.getConnectionInfo();
        String ssid = wifiInfo == null ? null : wifiInfo.getSSID();
        // Android reports "<unknown ssid>" when no SSID is available, so it is treated like null.
        if (ssid == null || "<unknown ssid>".equals(ssid)) {
            return null;
        }
        // Quotes are stripped only when both ends have one, so "\"Home\"" becomes Home and an
        // unquoted SSID is returned as is.
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
