/*
 * Computes an HMAC-SHA1 of the UTF-8 bytes of text, keyed with the UTF-8 bytes of secretKey. The
 * 20-byte digest is returned as Base64, which is 28 characters long.
 */
package com.seltavex.iot.common.socket.mqtt;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The password of the signature login: Base64(HmacSHA1(text, secretKey)).
 */
public class MacSignature {

    public static String macSignature(String text, String secretKey) throws InvalidKeyException, NoSuchAlgorithmException {
        Charset utf8 = Charset.forName("UTF-8");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secretKey.getBytes(utf8), "HmacSHA1"));
        // NO_WRAP keeps the result on one line with no trailing newline; Base64.DEFAULT would
        // append one.
        return Base64.encodeToString(mac.doFinal(text.getBytes(utf8)), Base64.NO_WRAP);
    }
}
