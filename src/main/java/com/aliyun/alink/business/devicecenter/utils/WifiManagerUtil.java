/*
 * Wraps WifiManager for a flow that turns the phone into a hotspot and later returns it to Wi-Fi.
 * Hotspot state and configuration go through invoke, which looks up public methods by name on the
 * WifiManager's runtime class and returns null on any failure; callers read that null as failure
 * or FAILED. The first enabling setWifiApEnabled stores the previous hotspot config in
 * savedApConfig, and restoreWifiConfig writes it back once and clears it. Two static helpers find
 * the Wi-Fi interface's IPv4 address and the broadcast address of an address's network.
 */
package com.aliyun.alink.business.devicecenter.utils;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.aliyun.alink.linksdk.tools.ALog;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * Wi-Fi and hotspot calls. The hotspot calls are hidden WifiManager methods, reached by
 * reflection; where a system lacks them they report failure.
 */
public class WifiManagerUtil {
    private static final String TAG = "AWSS-WifiManagerUtil";

    /**
     * WifiConfiguration.KeyMgmt.WPA2_PSK, which the SDK does not export.
     */
    public static final int AP_CIPHER_TYPE = 4;

    /**
     * State values from getWifiApState; FAILED also serves as the fallback when the call yields no
     * Integer.
     */
    private static final int WIFI_AP_STATE_ENABLED = 13;
    private static final int WIFI_AP_STATE_FAILED = 14;

    public enum NetworkType {
        WLAN
    }

    /**
     * Null when the context gives no Wi-Fi service; the instance methods then return false, null
     * or FAILED, or do nothing.
     */
    private WifiManager wifiManager;
    /**
     * Non-null means a config was captured at the first enable and a restore is still pending.
     */
    private WifiConfiguration savedApConfig = null;

    public WifiManagerUtil(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public void enableWifi() {
        if (wifiManager != null && !wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
    }

    public WifiInfo getCurrentWifiInfo() {
        return wifiManager == null ? null : wifiManager.getConnectionInfo();
    }

    public int getWifiApState() {
        Object state = invoke("getWifiApState", new Class[0]);
        // A missing method or a thrown error gives null here, so the state reads as FAILED instead
        // of throwing.
        return state instanceof Integer ? (Integer) state : WIFI_AP_STATE_FAILED;
    }

    public boolean isWifiApEnabled() {
        return getWifiApState() == WIFI_AP_STATE_ENABLED;
    }

    /**
     * keyMgmt is a bit index into allowedKeyManagement, for example AP_CIPHER_TYPE (4); a new
     * config starts with no bits set.
     */
    public WifiConfiguration createWifiApConfig(String ssid, String password, int keyMgmt, boolean hidden) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = ssid;
        config.preSharedKey = password;
        config.hiddenSSID = hidden;
        config.allowedKeyManagement.set(keyMgmt);
        return config;
    }

    /**
     * Keeps the hotspot config the phone had before, so restoreWifiConfig can put it back.
     */
    public boolean setWifiApEnabled(WifiConfiguration config, boolean enabled) {
        // Captured only once. A second enable while savedApConfig is set keeps the first capture,
        // so a restore goes back to the config that was in place before the first enable.
        if (enabled && savedApConfig == null) {
            Object old = invoke("getWifiApConfiguration", new Class[0]);
            if (old instanceof WifiConfiguration) {
                savedApConfig = (WifiConfiguration) old;
            }
        }
        // getMethod needs boolean.class to match a primitive parameter, and reflection unboxes
        // enabled on invoke. A null result counts as false.
        Object result = invoke("setWifiApEnabled", new Class[]{WifiConfiguration.class, boolean.class}, config, enabled);
        return Boolean.TRUE.equals(result);
    }

    public void closeWifiAp() {
        // With enabled false, no config is captured; the null config goes straight to the hidden
        // call.
        setWifiApEnabled(null, false);
    }

    /**
     * Turns off a hotspot that did not come up; an enabled one stays on.
     */
    public void stopWifiAp() {
        // Acts for every state other than ENABLED, including FAILED and states the lookup could
        // not read.
        if (!isWifiApEnabled()) {
            setWifiApEnabled(null, false);
        }
    }

    public void restoreWifiConfig() {
        if (savedApConfig != null) {
            // The result is ignored and savedApConfig is cleared even if the write failed, so each
            // capture is restored at most once.
            invoke("setWifiApConfiguration", new Class[]{WifiConfiguration.class}, savedApConfig);
            savedApConfig = null;
        }
    }

    /**
     * Reconnects to a network the phone already knows.
     */
    public boolean connectWifi(String ssid) {
        if (wifiManager == null || ssid == null) {
            return false;
        }
        List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
        if (configs == null) {
            return false;
        }
        for (WifiConfiguration config : configs) {
            // Saved networks keep their SSID in quotes, so "Home" is compared with "\"Home\"".
            if (config != null && ("\"" + ssid + "\"").equals(config.SSID)) {
                // Only the first match is used. enableNetwork with true disables the other
                // networks, and the returned value reflects enableNetwork, not whether reconnect
                // succeeds.
                boolean enabled = wifiManager.enableNetwork(config.networkId, true);
                wifiManager.reconnect();
                return enabled;
            }
        }
        ALog.w(TAG, "connectWifi no config for ssid=" + ssid);
        return false;
    }

    private Object invoke(String name, Class[] types, Object... args) {
        if (wifiManager == null) {
            return null;
        }
        try {
            // getMethod finds only public methods, inherited ones included, on the runtime class
            // of the WifiManager.
            Method method = wifiManager.getClass().getMethod(name, types);
            return method.invoke(wifiManager, args);
        } catch (Throwable e) {
            ALog.w(TAG, name + " unavailable, e=" + e);
            return null;
        }
    }

    /**
     * The IPv4 address of the Wi-Fi interface, or null when there is none.
     */
    public static InetAddress getIpAddress(NetworkType type) {
        try {
            // If the enumeration returns null, Collections.list throws; the catch logs it and the
            // method returns null.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Interfaces whose names start with "wlan", such as wlan0, count as Wi-Fi; the
                // rest are skipped.
                if (type == NetworkType.WLAN && !networkInterface.getName().startsWith("wlan")) {
                    continue;
                }
                for (InterfaceAddress address : networkInterface.getInterfaceAddresses()) {
                    // Only IPv4 entries carry a broadcast address, so IPv6 entries are passed over
                    // and the first IPv4 address wins.
                    if (address.getBroadcast() != null) {
                        return address.getAddress();
                    }
                }
            }
        } catch (Exception e) {
            ALog.w(TAG, "getIpAddress e=" + e);
        }
        return null;
    }

    /**
     * The broadcast address of the network the given address is on, or null.
     */
    public static InetAddress getBroadcastAddress(InetAddress ip) {
        try {
            NetworkInterface networkInterface = ip == null ? null : NetworkInterface.getByInetAddress(ip);
            if (networkInterface == null) {
                return null;
            }
            for (InterfaceAddress address : networkInterface.getInterfaceAddresses()) {
                // The matching entry's broadcast is null for IPv6, so an IPv6 ip yields null.
                if (ip.equals(address.getAddress())) {
                    return address.getBroadcast();
                }
            }
        } catch (Exception e) {
            ALog.w(TAG, "getBroadcastAddress e=" + e);
        }
        return null;
    }
}
