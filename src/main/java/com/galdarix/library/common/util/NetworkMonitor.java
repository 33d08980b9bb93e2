/*
 * Watches connectivity broadcasts and turns them into listener callbacks for Wi-Fi connect, Wi-Fi
 * switch, Ethernet, disconnect and hotspot states. One shared instance acts as a
 * BroadcastReceiver. It registers itself with the system when the first listener is added and
 * unregisters when the last is removed. Each broadcast goes through onReceive, which compares the
 * current access point with lastSSID to choose which event to send, if any. It also re-checks a
 * broken network several times before reporting a disconnect. Events reach listeners through the
 * notify object, which iterates over a copy of the listener list.
 */
package com.galdarix.library.common.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.galdarix.library.common.logger.uSDKLogger;

import java.util.ArrayList;

public class NetworkMonitor extends BroadcastReceiver {
    /**
     * Delay between re-checks of a broken network. With WIFI_SHAKE_ENDURANCE_NUMBER at 3, a
     * continuous outage is reported about three seconds after the first broken broadcast.
     */
    private static final long WIFI_SHAKE_AVOID_TIME = 1000;
    private static final int WIFI_SHAKE_ENDURANCE_NUMBER = 3;
    /**
     * Count of re-checks already scheduled for the current outage. It is reset to 0 when a usable
     * network or a hotspot is seen, and when a disconnect is reported.
     */
    private int wifiShake = 0;
    /**
     * Last reported access point identifier, or one of the markers "ap_mode", "ETHERNET" and
     * "MONET". Null or empty means nothing is connected, so the next Wi-Fi connection is reported
     * as a new connection rather than a switch.
     */
    private String lastSSID;
    private ArrayList<INetWorkStateListener> mINetWorkStateListeners = new ArrayList<>();

    private static class SingletonHolder {
        /**
         * Created on the first call to getSingleInstance, when the holder class is initialized.
         */
        private static NetworkMonitor instance = new NetworkMonitor();
    }

    public static NetworkMonitor getSingleInstance() {
        return SingletonHolder.instance;
    }

    private void registerNetworkReceiver(Context context) {
        if (context == null) {
            uSDKLogger.e("registerNetworkReceiver error context is null");
            return;
        }
        // A size of 1 means the first listener was just added, so the receiver is registered once;
        // later additions reuse that registration.
        if (mINetWorkStateListeners.size() == 1) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(this, filter);
        }
    }

    private void unRegisterNetworkReceiver(Context context) {
        if (context == null) {
            uSDKLogger.e("unRegisterNetworkReceiver error context is null");
            return;
        }
        // Unregisters only when the list has become empty, mirroring the size check used when
        // registering.
        if (mINetWorkStateListeners.size() == 0) {
            context.unregisterReceiver(this);
        }
    }

    public synchronized void addNetworkListener(Context context, INetWorkStateListener networkListener) {
        if (networkListener != null) {
            mINetWorkStateListeners.add(networkListener);
        }
        registerNetworkReceiver(context);
    }

    public synchronized void rmNetworkListener(Context context, INetWorkStateListener networkListener) {
        // Unregistering is considered only when a listener was actually removed, so removing an
        // unknown listener leaves the registration alone.
        if (networkListener != null && mINetWorkStateListeners.remove(networkListener)) {
            unRegisterNetworkReceiver(context);
        }
    }


    private synchronized ArrayList<INetWorkStateListener> getListenerList() {
        // Returns a copy taken under the lock, so the notify loops run callbacks without holding
        // it and a listener may add or remove itself inside a callback.
        return new ArrayList<>(mINetWorkStateListeners);
    }

    /**
     * Passes each event to every registered listener and skips null entries.
     */
    private INetWorkStateListener notify = new INetWorkStateListener() {

        @Override
        public void onConnectToWifi() {
            logD("notify onConnectToWifi");
            for (INetWorkStateListener cb : getListenerList()) {
                if (cb == null) {
                    continue;
                }
                cb.onConnectToWifi();
            }
        }

        @Override
        public void onSwitchWifi() {
            logD("notify onSwitchWifi");
            for (INetWorkStateListener cb : getListenerList()) {
                if (cb == null) {
                    continue;
                }
                cb.onSwitchWifi();
            }
        }

        @Override
        public void onConnectToETHERNET() {
            logD("notify onConnectToETHERNET");
            for (INetWorkStateListener cb : getListenerList()) {
                if (cb == null) {
                    continue;
                }
                cb.onConnectToETHERNET();
            }
        }

        @Override
        public void onNetWorkDisConnect() {
            logD("notify onNetWorkDisConnect");
            for (INetWorkStateListener cb : getListenerList()) {
                if (cb == null) {
                    continue;
                }
                cb.onNetWorkDisConnect();
            }
        }

        @Override
        public void onNetWorkApEnable() {
            logD("notify onNetWorkApEnable");
            for (INetWorkStateListener cb : getListenerList()) {
                if (cb == null) {
                    continue;
                }
                cb.onNetWorkApEnable();
            }
        }

    };


    private ConnectivityManager manager;

    private ConnectivityManager getConnectivityManager(Context context) {
        // Looked up once and cached for later broadcasts.
        if (manager == null) {
            manager = (ConnectivityManager) context.getSystemService(
                    Context.CONNECTIVITY_SERVICE);
        }
        return manager;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        ConnectivityManager connectivityManager = getConnectivityManager(context);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();// 获取活动的网络连接信息

        // No usable network: either the device is acting as a hotspot or the outage is re-checked
        // before it is reported.
        if (networkInfo == null || !networkInfo.isAvailable() || !networkInfo.isConnected()) {
            if (NetworkUtil.isWifiApEnabled(context)) {
                logD("wifi ap enabled");
                lastSSID = "ap_mode";
                wifiShake = 0;
                notify.onNetWorkApEnable();
            } else {
                logD("net broken wifiShake value = " + wifiShake + " ssid = " + getSSIDIInfo(context));
                // Example: the first broken broadcast moves wifiShake from 0 to 1 and schedules a
                // re-check, and the re-checks move it to 2 and then 3. The fourth evaluation finds
                // 3, clears lastSSID and reports a disconnect. If the network returns in between,
                // the re-check takes the connected path and resets the count.
                if (wifiShake < WIFI_SHAKE_ENDURANCE_NUMBER) {
                    wifiShake++;
                    // Re-runs onReceive with the same intent on the main thread after the delay.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onReceive(context, intent);
                        }
                    }, WIFI_SHAKE_AVOID_TIME);
                } else {
                    lastSSID = null;
                    wifiShake = 0;
                    notify.onNetWorkDisConnect();
                }
            }
            return;
        }

        logD("networkInfo:" + networkInfo.getTypeName());
        // A usable network ends any pending outage count.
        wifiShake = 0;
        String newSSID = getSSIDIInfo(context);


        switch (networkInfo.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                logD("network name new-%s old-%s", newSSID, lastSSID);
                // Example: after Ethernet, lastSSID is "ETHERNET", which differs from any Wi-Fi
                // identifier, so moving to Wi-Fi reports onSwitchWifi rather than onConnectToWifi.
                // Reconnecting to the same access point sends nothing.
                if (TextUtils.isEmpty(lastSSID)) {
                    lastSSID = newSSID;
                    notify.onConnectToWifi();
                } else if (!lastSSID.equals(newSSID)) {
                    lastSSID = newSSID;
                    notify.onSwitchWifi();
                }
                break;
            case ConnectivityManager.TYPE_ETHERNET:
                lastSSID = "ETHERNET";
                notify.onConnectToETHERNET();
                break;
            // Any other connected type, such as mobile data, is reported as a hotspot or as a
            // disconnect, never as a connection.
            default:
                if (NetworkUtil.isWifiApEnabled(context)) {
                    logD("wifi ap enabled");
                    lastSSID = "ap_mode";
                    notify.onNetWorkApEnable();
                } else {
                    logD("change  new ssid = " + newSSID + " last ssid = " + lastSSID);
                    //网络正常，但新的SSID和上一次的SSID相同，继续等待
                    if (!TextUtils.isEmpty(lastSSID) && lastSSID.equals(newSSID)) {
                        logD("change to MONET but continue search");
                        return;
                    }
                    // With lastSSID now "MONET", a later Wi-Fi connection is reported as
                    // onSwitchWifi.
                    lastSSID = "MONET";
                    logD("change to MONET so stop search");
                    notify.onNetWorkDisConnect();
                }

                break;
        }
    }

    void logD(String format, Object... args) {
        // Prefixes each message with the class name before passing the format and args to the
        // logger.
        uSDKLogger.d("", "", "NetworkMonitor " + format, args);
    }

    private String getSSIDIInfo(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // Identify the access point by both SSID and BSSID
        String newSSID;
        if (wifiInfo != null) {
            // The same SSID seen through two access points gives two identifiers, so roaming
            // between them counts as a switch.
            newSSID = wifiInfo.getSSID() + "-" + wifiInfo.getBSSID();
        } else {
            newSSID = "NULL_WIFI_INFO";
        }
        return newSSID;
    }

    /**
     * 检查网络是否可用
     */
    public boolean isNetworkAvailable(Context context) {
        if (context == null) {
            // A null context is treated as network available.
            return true;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // Only isAvailable is checked here, while onReceive also requires isConnected, so a
        // network that is available but not yet connected counts as available.
        if (activeNetwork != null && activeNetwork.isAvailable()) {
            return true;
        }
        uSDKLogger.i("Network error");
        return false;
    }

}
