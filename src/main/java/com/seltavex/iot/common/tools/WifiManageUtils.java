/*
 * Answers network questions through a static Context that init must set before either query, since
 * both read it without a null check.
 */
package com.seltavex.iot.common.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

public class WifiManageUtils {

    private static Context mContext;

    public static void init(Context context){
        mContext =context;
    }

    //判断是否连接wifi
    public static boolean wifiOpen(){
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // True only when an active network exists and is Wi-Fi; mobile data or no connection gives
        // false.
        if (info!= null && info.getType() == ConnectivityManager.TYPE_WIFI){
            return true;
        }
        return false;
    }

    //获取wifi的ssid
    public static String getWifiSsid(){
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        int wifiState = wifiManager.getWifiState();
        Log.i("","wifiState==="+wifiState);

        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String ssid =null;
        // Returns null when no connection info is available; the state logged above does not
        // change the result.
        if (wifiInfo != null) {
            ssid=  wifiInfo.getSSID(); //获取当前连接的wifi网络名称
        }
        return ssid;
    }
}
