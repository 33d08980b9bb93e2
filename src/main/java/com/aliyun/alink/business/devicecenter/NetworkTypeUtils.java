/*
 * Two static checks on the device's connectivity: whether the active network is Wi-Fi and whether
 * a SIM card is usable.
 */
package com.aliyun.alink.business.devicecenter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.aliyun.alink.linksdk.tools.ALog;

public class NetworkTypeUtils {

    public static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            ALog.w("AWSS-NetworkTypeUtils", "isWiFi ConnectivityManager=null");
            return false;
        }

        // No active network (null) counts as not Wi-Fi.
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return (networkInfo != null && ConnectivityManager.TYPE_WIFI == networkInfo.getType());
    }

    public static boolean isSimReady(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            int simState = tm.getSimState();
            // Only the absent and unknown SIM states give false. Every other state, such as PIN
            // required, counts as ready.
            switch (simState) {
                case TelephonyManager.SIM_STATE_ABSENT:
                case TelephonyManager.SIM_STATE_UNKNOWN:
                    return false;
                default:
                    return true;
            }
        } catch (Exception e) {
            return false;
        }
    }
}
