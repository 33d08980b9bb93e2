package com.seltavex.iot.common.tools;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Request signing: the keys are sorted, joined as key=value&amp;..., the secret is appended and the
 * MD5 of the whole is the sign (upper-case hex). Keys with a null value take no part.
 */
public class SignTools {

    public static String getTimeStamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static String getSign(JSONObject jsonObject, String secret) {
        List<String> keys = new ArrayList<>(jsonObject.keySet());
        // Sorting fixes the join order, so the sign does not depend on the order in which the JSON
        // keys were inserted.
        Collections.sort(keys);
        StringBuilder builder = new StringBuilder();
        for (String key : keys) {
            Object value = jsonObject.get(key);
            if (value == null) {
                continue;
            }
            // Non-string values are written as JSON text, so the number 1 joins as 1. Every pair
            // ends with '&': {"b":"2","a":1} with secret s signs "a=1&b=2&secret=s".
            builder.append(key).append('=').append(value instanceof String ? value : JSONObject.toJSONString(value)).append('&');
        }
        builder.append("secret=").append(secret);
        return md5(builder.toString());
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // The mask stops negative bytes from sign-extending. Each byte gives exactly two
                // upper-case digits, 32 characters in all.
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
