package com.drarobex.configure.zje_configure;

import android.content.Context;

import com.seltavex.iot.common.tools.WifiManageUtils;

/**
 * 当前 Wi-Fi 连接的查询（WifiManageUtils 的按 Context 调用形式）
 */
public class WifiManager {

    //是否连接了 wifi
    public static boolean isWiFi(Context context) {
        // init runs on every call, so callers need no separate setup step before these queries.
        WifiManageUtils.init(context.getApplicationContext());
        return WifiManageUtils.wifiOpen();
    }

    //当前 wifi 的 ssid（系统返回的带引号形式）
    public static String getWifiSsid(Context context) {
        WifiManageUtils.init(context.getApplicationContext());
        return WifiManageUtils.getWifiSsid();
    }
}
