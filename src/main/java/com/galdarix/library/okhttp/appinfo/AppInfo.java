/*
 * Static helpers that read facts about the running app from PackageManager and format the current
 * local time. The package lookups turn a missing package or meta-data into a fallback value (0,
 * "0.0.0", null or "") instead of throwing. RequestSigner uses getMetaString, getVersionName and
 * getCompactTimestamp to fill its headers.
 */
package com.galdarix.library.okhttp.appinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppInfo {

    /**
     * Check whether permission exist
     */
    public static boolean hasPermission(Context context, String permissionName) {
        PackageManager pm = context.getPackageManager();
        // True only when PERMISSION_GRANTED comes back for this app's own package.
        return pm.checkPermission(permissionName, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    public static String getCurrentTime() {
        Date date = new Date();
        // Built per call, since SimpleDateFormat is not thread-safe; uses the default locale and
        // time zone.
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        return sd.format(date);
    }

    public static String getCompactTimestamp() {
        Date date = new Date();
        // Same clock reading as getCurrentTime without separators: 17 digits for a four-digit
        // year, from year through milliseconds.
        SimpleDateFormat sd = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault());
        return sd.format(date);
    }

    /**
     * 获取当前正在运行的应用，或指定package的的版本号
     *
     * @param context     上下文
     * @param packageName 非空，则根据包名获取版本号
     */
    public static int getVersionCode(Context context, String packageName) {
        if (context == null) {
            return 0;
        }

        PackageManager pm = context.getPackageManager();
        // A null or empty packageName falls back to the calling app's own package; an unknown
        // package yields 0 below.
        String pn = TextUtils.isEmpty(packageName) ? context.getPackageName() : packageName;
        try {
            PackageInfo pi = pm.getPackageInfo(pn, 0);
            return pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return 0;
    }

    /**
     * 根据包名获取apk的版本名
     */
    public static String getVersionName(Context context, String packageName) {

        // Returned unchanged when the package is not found.
        String versionName = "0.0.0";
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pkgInfo = pm.getPackageInfo(packageName, 0);
            versionName = pkgInfo.versionName;//得到版本
        } catch (PackageManager.NameNotFoundException e) {

        }

        return versionName;
    }

    /***
     * 获取application中指定的meta-data
     **/
    public static Bundle getMetaData(Context context) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data, so callers get null both
            // in that case and on a lookup failure.
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return null;
    }

    public static String getMetaString(Context context, String name) {
        Bundle bundle = getMetaData(context);
        if (bundle != null) {
            // Missing keys become ""; other values are stringified, so an integer meta-data value
            // of 123 comes back as "123".
            Object appId = bundle.get(name);
            if(appId==null){
                appId="";
            }
            return String.valueOf(appId);
        }
        return "";

    }
}
