/*
 * Reads values from the meta-data entries of the app's own manifest application element, and lists
 * the permissions the app requests. The three typed getters share one path: they check the context
 * and name, fetch the meta-data Bundle through getAppMetaData, then read the key. When no lookup
 * is possible they fall back to null, -1 or false.
 */
package com.galdarix.library.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.text.TextUtils;

import com.galdarix.library.common.logger.uSDKLogger;

import java.util.Arrays;
import java.util.List;

public class MetaDataUtil {

    public static String getMetaDataString(Context context, String metaDataName) {

        if (context != null && !TextUtils.isEmpty(metaDataName)) {
            Bundle meta = getAppMetaData(context);

            if (meta != null) {
                return meta.getString(metaDataName);
            }
        }

        return null;
    }


    public static int getMetaDataInt(Context context, String metaDataName) {
        if (context != null && !TextUtils.isEmpty(metaDataName)) {
            Bundle meta = getAppMetaData(context);

            if (meta != null) {
                // When the bundle exists but lacks the key, Bundle.getInt returns 0, not -1, so -1
                // signals only a missing context, name or bundle.
                return meta.getInt(metaDataName);
            }
        }
        return -1;
    }

    public static boolean getMetaDataBoolean(Context context, String metaDataName) {

        if (context != null && !TextUtils.isEmpty(metaDataName)) {
            Bundle meta = getAppMetaData(context);

            if (meta != null) {
                // A missing key reads as false, the same value as the fallback below.
                return meta.getBoolean(metaDataName);
            }
        }

        return false;
    }

    /**
     * 取metaData 中配置的配置
     */
    public static Bundle getAppMetaData(Context context) {

        // The context must be non-null here. ai.metaData is null when the manifest declares no
        // meta-data, which is why each getter checks the bundle for null.
        PackageManager pm = context.getPackageManager();

        ApplicationInfo ai;
        try {
            ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            Bundle meta = ai.metaData;

            return meta;
        } catch (NameNotFoundException e) {
            return null;
        }
    }

    public static List<String> getRequestedPermissions(Context mContext) {
        List<String> mPermissions = null;
        try {
            PackageManager pm = mContext.getPackageManager();
            // The inner lookup only fetches this app's package name again, and the outer one asks
            // for the permission list. Any failure, including a null requestedPermissions array
            // reaching Arrays.asList, is logged and yields null; on success the list is a
            // fixed-size view of the array.
            PackageInfo info = pm.getPackageInfo(pm.getPackageInfo(mContext.getPackageName(), 0).packageName,
                    PackageManager.GET_PERMISSIONS);
            mPermissions = Arrays.asList(info.requestedPermissions);

        } catch (Exception e) {
            uSDKLogger.e("Couldn't retrieve permissions for package");
        }

        return mPermissions;
    }
}
