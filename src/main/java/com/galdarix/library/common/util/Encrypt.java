/*
 * Hashes text or bytes with a named MessageDigest algorithm and returns the digest as lowercase
 * hex, two characters per byte. The string forms encode the text as UTF-8 and pass it to the byte
 * form. Empty input gives null from the string form but an empty string from the byte form, and an
 * unavailable algorithm gives null.
 */
package com.galdarix.library.common.util;

import android.text.TextUtils;

import com.galdarix.library.common.logger.uSDKLogger;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Encrypt {

    public static String md5(String source) {
        return encrypt(source, "MD5");
    }

    public static String sha256(String source) {
        return encrypt(source, "SHA-256");
    }

    public static String encrypt(String source, String algorithm) {
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        try {
            return encrypt(source.getBytes("UTF-8"), algorithm);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String encrypt(byte[] binary, String algorithm) {
        String result = "";
        if (binary == null || binary.length == 0) {
            uSDKLogger.e("encrypt null data");
            return result;
        }
        MessageDigest digester;
        try {
            digester = MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            uSDKLogger.e("encrypt error");
            e.printStackTrace();
            return null;
        }
        digester.update(binary);
        // Example: an MD5 digest is 16 bytes, so the result has 32 hex characters; SHA-256 gives
        // 64.
        return StringUtil.binaryToHex(digester.digest());
    }
}
