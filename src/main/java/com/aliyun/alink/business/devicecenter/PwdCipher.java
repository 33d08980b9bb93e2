package com.aliyun.alink.business.devicecenter;

import android.util.Base64;

import java.nio.charset.Charset;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Wi-Fi password encodings a device names by its cipherType: 0 plain, 1 hex, 2 Base64, 3 to 5
 * AES-128-CBC with the key the cloud hands out for the device and the device's random as IV
 * (both hex), given as hex.
 */
class PwdCipher {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    static String encryptPwdType1(String password) {
        return toHex(password.getBytes(UTF8));
    }

    static String encryptPwdType2(String password) {
        return Base64.encodeToString(password.getBytes(UTF8), Base64.NO_WRAP);
    }

    /**
     * PKCS5 pads to whole 16-byte blocks: a 5-byte password gives 16 bytes (32 hex chars), and a
     * 16-byte password gives 32 bytes (64 hex chars). Any cipher failure comes back as
     * IllegalStateException.
     */
    static String encryptPwdWithKey(String password, String random, String aesKey) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(toBlock(aesKey), "AES"), new IvParameterSpec(toBlock(random)));
            return toHex(cipher.doFinal(password.getBytes(UTF8)));
        } catch (Exception e) {
            throw new IllegalStateException("AES encryption failed", e);
        }
    }

    /**
     * 16 bytes from a hex string, or from the text itself when it is not hex.
     */
    static byte[] toBlock(String value) {
        // Only even-length hex counts as hex: "0a1" is taken as its UTF-8 text.
        byte[] bytes = value.matches("([0-9a-fA-F]{2})+") ? fromHex(value) : value.getBytes(UTF8);
        // Shorter input is zero-padded and longer input cut to 16 bytes, e.g. "0a0b" becomes 0a 0b
        // plus 14 zero bytes.
        return Arrays.copyOf(bytes, 16);
    }

    static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // Masking gives two lower-case digits per byte, e.g. -1 gives "ff".
            builder.append(String.format("%02x", b & 0xFF));
        }
        return builder.toString();
    }

    static byte[] fromHex(String hex) {
        // An odd trailing digit is dropped; a non-hex pair throws NumberFormatException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
