/*
 * Wraps Android connectivity and Wi-Fi services: the active network type, the current SSID and
 * BSSID, the DHCP gateway address, DNS resolution, access-point state and a Wi-Fi multicast lock.
 * Most query methods return a fixed fallback (-1, null, an empty string or a placeholder) instead
 * of throwing when the context is null or the service has no data. The multicast lock is one
 * static object shared by acquireMulticastLock and releaseMulticastLock, so acquire and release
 * calls pair up across the whole app. normalizeMac turns varied MAC spellings into one uppercase
 * form, and getBssid relies on it.
 */
package com.galdarix.library.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.galdarix.library.common.logger.uSDKLogger;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class NetworkUtil {

    /**
     * Created on the first acquire and reused afterwards; releasing keeps the object so it can be
     * acquired again.
     */
    private static WifiManager.MulticastLock multicastLock;

    /**
     * 返回当前活动的网络类型
     */
    public static int getActiveNetworkType(Context context) {
        if (context == null) {
            return -1;
        }
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
        if (activeInfo == null) {
            return -1;
        }

        // Returns a ConnectivityManager TYPE_ constant such as TYPE_WIFI; -1 means there is no
        // context or no active network.
        return activeInfo.getType();
    }

    public static String getWifiSsid(Context context) {
        if (context == null) {
            return "<unknown ssid>";
        }
        WifiManager wifiManager = (WifiManager) context
                .getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return "<unknown ssid>";
        }
        WifiInfo wifiinfo = wifiManager.getConnectionInfo();
        if (wifiinfo != null) {
            String ssid = wifiinfo.getSSID();
            if (TextUtils.isEmpty(ssid)) {
                return "<unknown ssid>";
            }
            // Android reports SSIDs that decode as text wrapped in double quotes, so a quoted home
            // becomes home. The length check leaves a bare pair of quotes as it is rather than
            // returning an empty name.
            if (ssid.length() > 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
                return ssid.substring(1, ssid.length() - 1);

            }
            return ssid;

        }
        return "<unknown ssid>";
    }

    public static String getGatewayIp(Context context) {
        if (context == null) {
            uSDKLogger.w("getRouterIp with a null context");
            return null;
        }
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
            // A gateway of 0 means DHCP reported none. Any exception while reading the Wi-Fi or
            // DHCP info also yields null.
            if (dhcpInfo.gateway == 0) {
                return null;
            }
            return Formatter.formatIpAddress(dhcpInfo.gateway);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uppercases the input and treats every character outside 0–9 and A–F as a separator. Input
     * with no separator is returned uppercased, e.g. aabbccddeeff gives AABBCCDDEEFF. Otherwise
     * each one-character group is padded with a leading 0 and the groups are joined with no
     * separator: a-b-0c:dd:ee:ff gives 0A0B0CDDEEFF. Null or empty input is returned unchanged.
     */
    public static String normalizeMac(String input) {
        if (TextUtils.isEmpty(input)) {
            return input;
        }
        String toUpperCase = input.toUpperCase();
        boolean shouldAddColon = false;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < toUpperCase.length(); i++) {
            char c = toUpperCase.charAt(i);
            if ((c >= '0' && c <= '9') || (c >= 'A' && c <= 'F')) {
                sb.append(c);
            } else {
                shouldAddColon = true;
                sb.append(":");
            }
        }
        if (!shouldAddColon) {
            return toUpperCase;
        }
        StringBuilder result = new StringBuilder();
        // Groups that are empty or longer than two characters match neither branch below and are
        // dropped.
        String[] array = sb.toString().split(":");
        for (String s : array) {
            if (s.length() == 1) {
                result.append("0" + s);
            } else if (s.length() == 2) {
                result.append(s);
            }
        }
        return result.toString();
    }

    /**
     * Returns an empty string when the context, service, connection info or BSSID is missing;
     * otherwise returns the BSSID in normalizeMac's form, e.g. aa:bb:cc:dd:ee:ff becomes
     * AABBCCDDEEFF.
     */
    public static String getBssid(Context context) {
        if (context == null) {
            uSDKLogger.w("getBSSID with a null context");
            return "";
        }
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return "";
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();

        if (wifiInfo == null) {
            return "";
        }

        String bssid = wifiInfo.getBSSID();
        if (bssid == null) {
            return "";
        }
        return normalizeMac(bssid);
    }

    /**
     * 组播打开
     */
    public static void acquireMulticastLock(Context context) {
        if (context == null) {
            uSDKLogger.i("uSDK start opened multicast fail!context is null");
            return;
        }
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // The lock is built once from the WifiManager of the first context seen; later calls reuse
        // it whatever context they pass.
        if (multicastLock == null) {
            multicastLock = wifiManager.createMulticastLock("multicast.test");
        }
        // A Wi-Fi multicast lock lets the device receive multicast packets. Acquiring only when
        // the lock is not held keeps repeated calls from stacking its reference count, so one
        // release undoes any number of acquires.
        if (!multicastLock.isHeld()) {
            multicastLock.acquire();
            uSDKLogger.d("uSDK start opened multicast!");
        }
    }

    /**
     * 组播关闭
     */
    public static void releaseMulticastLock() {
        // Does nothing if acquire was never called or the lock is already released.
        if (multicastLock != null && multicastLock.isHeld()) {
            multicastLock.release();
        }
    }

    /**
     * 解析域名
     *
     * @param hostname 域名字符串
     * @return 返回域名的IP地址
     */
    public static String resolveHostIp(String hostname) {
        uSDKLogger.d("resolveIpByName " + hostname);
        String ipString = null;
        InetAddress heartbeatInetAddress = null;

        if (hostname == null || hostname.length() == 0) {
            uSDKLogger.d("resolveIpByName hostname is null or length is 0");
            return null;
        }

        // InetAddress.getByName does a blocking DNS lookup unless the hostname is already an IP
        // literal.
        try {
            heartbeatInetAddress = InetAddress.getByName(hostname);
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            return null;
        } finally {
            uSDKLogger.i("resolveIpByName " + heartbeatInetAddress);
        }

        if (heartbeatInetAddress == null) {
            return null;
        }

        ipString = heartbeatInetAddress.getHostAddress();

        if (ipString == null) {
            return null;
        }
        return ipString;
    }

    /**
     * Invokes a method named isWifiApEnabled looked up by reflection on WifiManager. A missing
     * method, a failed invocation or a null result all end in the catch and return false.
     */
    public static boolean isWifiApEnabled(Context context) {
        if (context == null) {
            uSDKLogger.i("uSDK checkWifiApEnabled fail!context is null");
            return false;
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        try {
            Method method = wifiManager.getClass().getMethod("isWifiApEnabled");
            return (Boolean) method.invoke(wifiManager);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }
}
