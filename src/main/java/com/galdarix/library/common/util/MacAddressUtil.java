/*
 * Reads this phone's Wi-Fi MAC address. It asks WifiManager first, and when that gives nothing or
 * UNKNOWN_MAC it reads the hardware address of the network interface named wlan0, then passes the
 * result to NetworkUtil.normalizeMac.
 */
package com.galdarix.library.common.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.util.Collections;

public class MacAddressUtil {

    private static final String WIFI_INTERFACE = "wlan0";

    /**
     * A WifiManager answer equal to this is treated like no answer, and getMacAddress falls back
     * to readInterfaceMac.
     */
    private static final String UNKNOWN_MAC = "02:00:00:00:00:00";

    /**
     * MAC of this phone's Wi-Fi interface, as 12 upper-case hex digits without separators, or ""
     * when it can't be read.
     */
    public static String getMacAddress(Context context) {
        String mac = null;
        // A null context skips WifiManager and goes straight to the interface lookup.
        if (context != null) {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
            mac = info == null ? null : info.getMacAddress();
        }
        if (TextUtils.isEmpty(mac) || UNKNOWN_MAC.equals(mac)) {
            mac = readInterfaceMac();
        }
        // When both routes give null or empty, the method returns "" without calling normalizeMac.
        return TextUtils.isEmpty(mac) ? "" : NetworkUtil.normalizeMac(mac);
    }

    /**
     * Returns the hex of wlan0's hardware address. It returns null when no such interface exists,
     * when it has no hardware address, or when the lookup throws. Only the first interface whose
     * name matches wlan0, ignoring case, is used.
     */
    private static String readInterfaceMac() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!WIFI_INTERFACE.equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] bytes = nif.getHardwareAddress();
                return bytes == null ? null : StringUtil.binaryToHex(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
