/*
 * Reacts to connectivity-change broadcasts during phone-hotspot provisioning and uses the shared
 * PhoneApConfigStrategy state to pick the next step. When the active network is an available Wi-Fi
 * whose SSID equals strategy.configSsid, it clears reconnectTry and starts provisioning over
 * device info, unless provisioning has already started. On any other Wi-Fi it makes one reconnect
 * attempt to configSsid, and after that it only sends a recovery-failure trace. The strategy
 * fields configSsid, reconnectTry and provisionOverDeviceInfoStarted are read here, and
 * reconnectTry is also written.
 */
package com.aliyun.alink.business.devicecenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.aliyun.alink.linksdk.tools.ALog;

class ConnectBroadcastReceiver extends BroadcastReceiver {
    final PhoneApConfigStrategy strategy;
    final ConfigParams config;
    final ProvisionCallback handler;
    /**
     * These three handles are reassigned on every matching broadcast, not cached between
     * broadcasts.
     */
    ConnectivityManager connectivityManager;
    NetworkInfo networkInfo;
    WifiManager wifiManager;

    ConnectBroadcastReceiver(PhoneApConfigStrategy strategy, ConfigParams config, ProvisionCallback handler) {
        super();
        this.strategy = strategy;
        this.config = config;
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ALog.d("AWSS-AlinkPhoneApConfigStrat", "connectBroadCastRecv, onReceive()");
        // Only CONNECTIVITY_ACTION broadcasts are handled; anything else, or a null context or
        // intent, is ignored.
        if (context != null && intent != null && intent.getAction() != null &&
                intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                networkInfo = connectivityManager.getActiveNetworkInfo();
                // Mobile data or an unavailable Wi-Fi goes to the log-only branch and leaves
                // strategy state untouched.
                if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI && networkInfo.isAvailable()) {
                    wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    if (wifiManager != null && wifiManager.getConnectionInfo() != null && config != null) {
                        ALog.d("AWSS-AlinkPhoneApConfigStrat", "WIFI " +
                                wifiManager.getConnectionInfo().getSSID() + ",startSsid=" +
                                this.strategy.configSsid + " connected. reconnectTry=" +
                                this.strategy.reconnectTry + ", getProvisionOverDeviceInfoStarted=" +
                                this.strategy.provisionOverDeviceInfoStarted);
                        // WifiInfo.getSSID returns a UTF-8 SSID wrapped in double quotes, so
                        // configSsid is quoted before comparing; for example, configSsid MyAp
                        // matches the reported value "MyAp" with its quotes.
                        if (!TextUtils.isEmpty(wifiManager.getConnectionInfo().getSSID()) && wifiManager.getConnectionInfo().getSSID().equals("\"" + this.strategy.configSsid + "\"")) {
                            // Clearing the flag on a match means a later switch to another network
                            // skips the reconnect and goes straight to the failure trace.
                            this.strategy.reconnectTry = false;
                            // Repeated broadcasts for the same connection start provisioning only
                            // while provisionOverDeviceInfoStarted is false.
                            if (!this.strategy.provisionOverDeviceInfoStarted) {
                                this.strategy.startProvisionOverDeviceInfo(config, handler);
                            }
                        } else if (this.strategy.reconnectTry) {
                            // Only one reconnect is tried; the flag is cleared straight after, so
                            // the next mismatched broadcast reaches the failure branch.
                            this.strategy.reconnectWifi(this.strategy.configSsid);
                            this.strategy.reconnectTry = false;
                        } else {
                            // Reached when the phone is on some other Wi-Fi and the single
                            // reconnect attempt has already been used.
                            DcTraceHelper.sendTrace("ALP_phoneApRecoverWifiResult", (new MapBuilder(2)).put("code", "-1").put("msg", "recoverWifiRetryFailed").getMap());
                        }
                    }
                } else {
                    ALog.d("AWSS-AlinkPhoneApConfigStrat", "WIFI disConnected or not wifi.");
                }
            }
        }
    }
}
