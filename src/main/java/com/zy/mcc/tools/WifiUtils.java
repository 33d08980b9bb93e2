/*
 * Reads the SSID of the current Wi-Fi connection and strips its surrounding quotes.
 */
package com.zy.mcc.tools;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

public class WifiUtils {
    public static String getWifiName(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (null != wifiManager) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            //获取当前的wifi名称
            String ssid = wifiInfo.getSSID();
            // An empty SSID gives null, while a missing Wi-Fi service gives an empty string. A
            // quoted value such as "Home" splits into an empty first part and Home, so index 1 is
            // the bare name.
            if (TextUtils.isEmpty(ssid)) {
                return null;
            }
            // strip the surrounding quotes from a quoted SSID
            return ssid.charAt(0) == '\"' ? ssid.split("\"")[1] : ssid;
        } else {
            return "";
        }
    }
}
