/*
 * Tracks the last network seen in lastSsid and, on each connectivity broadcast, starts, restarts
 * or stops the SearchService search depending on whether the network kind or the Wi-Fi access
 * point changed. A lost connection is rechecked by reposting onReceive on the main looper up to
 * three times, one second apart, before the search is stopped and the remembered network is
 * forgotten. retryCount and lastSsid live in this instance, so they carry over only while the same
 * receiver object gets the broadcasts.
 */
package com.galdarix.uhome.search.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.library.common.util.NetworkUtil;

/**
 * Restarts or stops the device search when the network changes.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    private static final int MAX_RETRY_COUNT = 3;

    private static final long RETRY_DELAY_MS = 1000;

    private ConnectivityManager connectivityManager;

    /**
     * Caches the service obtained from the first context passed in and reuses it for later
     * broadcasts.
     */
    private ConnectivityManager getConnectivityManager(Context context) {
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        return connectivityManager;
    }

    private int retryCount = 0;

    /**
     * Holds an SSID-BSSID string from getCurrentSsid or one of the markers ETHERNET, ap_mode and
     * MONET; null or empty means no network has been recorded.
     */
    private String lastSsid;

    @Override
    public void onReceive(final Context context, final Intent intent) {

        NetworkInfo networkInfo = getConnectivityManager(context).getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {

            logInfo("networkInfo:" + networkInfo.getTypeName());
            // Any connected broadcast resets the count, so a later drop gets the full three
            // rechecks again.
            retryCount = 0;


            String newSsid = getCurrentSsid(context);
            switch (networkInfo.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    logInfo("network name new-%s old-%s", newSsid, lastSsid);
                    // First Wi-Fi after startup or after a reset starts the search; a different
                    // SSID-BSSID restarts it; the same value does nothing, so repeated broadcasts
                    // for one network do not restart.
                    if (TextUtils.isEmpty(lastSsid)) {
                        lastSsid = newSsid;
                        SearchService.getInstance().startServiceType(1, null);
                    } else if (!lastSsid.equals(newSsid)) {
                        lastSsid = newSsid;
                        SearchService.getInstance().restartService(1);
                    }
                    break;

                case ConnectivityManager.TYPE_ETHERNET:
                    // Ethernet restarts the search on every broadcast, even when lastSsid is
                    // already ETHERNET, and returns directly.
                    lastSsid = "ETHERNET";
                    SearchService.getInstance().restartService(1);
                    return;
                default:

                    if (NetworkUtil.isWifiApEnabled(context)) {
                        logInfo("wifi ap enabled");
                        lastSsid = "ap_mode";
                        SearchService.getInstance().restartService(1);
                    } else {
                        logInfo("change  new ssid = " + newSsid + " last ssid = " + lastSsid);
                        // Stops unless lastSsid still equals the current Wi-Fi string; after a
                        // stop lastSsid is MONET, so a later Wi-Fi connection counts as a change
                        // and triggers restartService.
                        if (TextUtils.isEmpty(lastSsid) || !lastSsid.equals(newSsid)) {

                            lastSsid = "MONET";
                            logInfo("change to MONET so stop search");
                            SearchService.getInstance().stopServiceType(1, null);
                        } else {
                            logInfo("change to MONET but continue search");
                        }
                    }
                    break;
            }
        } else {

            if (NetworkUtil.isWifiApEnabled(context)) {
                logInfo("wifi ap enabled");
                lastSsid = "ap_mode";
                retryCount = 0;
                SearchService.getInstance().restartService(1);
            } else {
                logInfo(
                        "net broken wifiShake value = " + retryCount + " " + "ssid = " + getCurrentSsid(context));
                // Example: after a drop, calls with retryCount 0, 1 and 2 each schedule a recheck
                // one second later; the fourth evaluation, about three seconds after the first,
                // finds 3 and stops the search.
                if (retryCount < MAX_RETRY_COUNT) {
                    retryCount++;
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onReceive(context, intent);
                        }
                    }, RETRY_DELAY_MS);
                } else {
                    // reset ssid
                    this.lastSsid = null;
                    retryCount = 0;

                    SearchService.getInstance().stopServiceType(1, null);
                }
            }
        }
    }

    void logInfo(String msg, Object... args) {
        uSDKLogger.d("SEARCH", "LO", "NetworkStatusListener " + msg, args);
    }

    private String getCurrentSsid(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        WifiInfo info = wifiManager.getConnectionInfo();
        // The BSSID is part of the value, so moving to another access point with the same SSID
        // counts as a network change.
        return info != null ? info.getSSID() + "-" + info.getBSSID() : "NULL_WIFI_INFO";
    }
}
