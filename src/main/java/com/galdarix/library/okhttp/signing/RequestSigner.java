/*
 * Builds the signed header map sent with requests. The app id and key come from manifest
 * meta-data, and the sign header is an MD5 over the whitespace-stripped body, app id, key and the
 * same millisecond timestamp placed in the timestamp header. language and timezone are fixed
 * defaults.
 */
package com.galdarix.library.okhttp.signing;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.galdarix.library.okhttp.appinfo.AppInfo;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public class RequestSigner {
    public static final String META_APP_ID = "APP_ID";
    public static final String META_APP_KEY = "APP_KEY";
    public static final String DEFAULT_LANGUAGE = "zh-cn";
    public static final String DEFAULT_TIMEZONE = "+8";

    public Map<String, String> buildHeaders(Context context, String data) {
        Map<String, String> headers = new HashMap<String, String>();
        // One clock reading feeds both the sign and the timestamp header; reading the clock twice
        // could make them differ.
        String timestamp = System.currentTimeMillis() + "";

        String appId = AppInfo.getMetaString(context, META_APP_ID);
        String appKey = AppInfo.getMetaString(context, META_APP_KEY);
        String appVersion = AppInfo.getVersionName(context, context.getPackageName());
        // The 17-digit compact time plus a fixed six-character suffix, giving a 23-character id.
        String sequenceId = AppInfo.getCompactTimestamp() + "000009";
        // Only warns; signing still proceeds with empty values, since getMetaString returns ""
        // rather than null.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            Log.w("okhttp ProtocolBase", "appid or appkey is null, setup it!");
        }
        String sign = sign(appId, appKey, timestamp, data);
        headers.put("appId", appId);
        headers.put("appVersion", appVersion);
        headers.put("sequenceId", sequenceId);
        headers.put("sign", sign);
        headers.put("language", DEFAULT_LANGUAGE);
        headers.put("timestamp", timestamp);
        headers.put("timezone", DEFAULT_TIMEZONE);
        headers.put("Content-type", "application/json");
        return headers;
    }

    private String sign(String appId, String appKey, String timestamp, String data) {
        // appKey is never null here because getMetaString returns "" for a missing key;
        // surrounding spaces and every double quote are removed before hashing.
        appKey = appKey.trim().replaceAll("\"", "");
        if (data != null) {
            data = data.trim();
        }
        // Strips spaces, tabs and line breaks anywhere in the body, including inside JSON strings,
        // so {"a": 1} becomes {"a":1}.
        if (data != null && !data.equals("")) {//去除所有空格和回车
            data = data.replaceAll(" ", "").replaceAll("\t", "").replaceAll("\r", "").replaceAll("\n", "");
        }
        StringBuffer signString = new StringBuffer();
        // Order is body, appId, appKey, timestamp; a null data is appended as the text null.
        signString.append(data);
        signString.append(appId);
        signString.append(appKey);
        signString.append(timestamp);
        byte[] hash = null;
        try {
            byte[] bytes = signString.toString().getBytes("utf-8");
            MessageDigest digest = MessageDigest.getInstance("MD5");
            hash = digest.digest(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return toHex(hash);
    }

    private String toHex(byte[] bytes) {
        // Each byte becomes two lowercase hex digits, high nibble first; masking before the shift
        // avoids sign extension, so byte -1 gives "ff". A 16-byte MD5 digest yields 32 characters.
        final char DIGITS[] = {
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f'
        };
        StringBuilder hexString = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            hexString.append(DIGITS[(bytes[i] & 0xF0) >> 4]);
            hexString.append(DIGITS[(bytes[i] & 0x0F)]);
        }
        return hexString.toString();
    }

}
