/*
 * Treats null and empty as equal: (null, "") gives true, ("a", null) gives false, and otherwise
 * String.equals decides.
 */
package com.aliyun.alink.business.devicecenter;

import android.text.TextUtils;

public class StringUtils {
    public static boolean isEqualOrBothEmpty(String str1, String str2) {
        if (TextUtils.isEmpty(str1)) {
            return TextUtils.isEmpty(str2);
        } else {
            return str1.equals(str2);
        }
    }
}
