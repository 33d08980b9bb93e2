/*
 * Static helpers that filter device lists by type, convert between DeviceEntry and DataPair lists,
 * and encrypt or decrypt text with AES plus Base64. No method keeps state, so each can be called
 * on its own. SmartOpResponse relies on toSmartPairs to build the pair list it hands to the
 * smart-device result.
 */
package com.galdarix.uhome.usdk.api;

import android.text.TextUtils;
import android.util.Base64;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.library.common.util.CollectionUtil;
import com.galdarix.uhome.smart.device.DataPair;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtils {

    /**
     * The caller's list object itself, not a copy, comes back when devices or types is null, types
     * is empty, or types holds ALL_TYPE. Otherwise CollectionUtil builds a list that keeps only
     * the devices whose getType() appears in types. For example, types [ALL_TYPE] returns the same
     * list.
     */
    public static ArrayList<uSDKDevice> filterDevices(
            ArrayList<uSDKDevice> devices,
            final ArrayList<uSDKDeviceTypeConst> types) {
        if (devices == null || types == null || types.isEmpty()) {
            return devices;
        }

        if (types.contains(uSDKDeviceTypeConst.ALL_TYPE)) {
            return devices;
        }

        return CollectionUtil.filterList(devices, new CollectionUtil.ItemPredicate<uSDKDevice>() {
            @Override
            public boolean test(uSDKDevice device) {
                return types.contains(device.getType());
            }
        });
    }

    /**
     * A null input becomes an empty list. The entries are added as they are, without conversion,
     * which compiles only because DeviceEntry is a subtype of DataPair.
     */
    public static ArrayList<DataPair> toSmartPairs(List<DeviceEntry> pairs) {
        if (pairs == null) {
            pairs = new ArrayList<>(0);
        }

        ArrayList<DataPair> dataPairs = new ArrayList<>(pairs.size());
        dataPairs.addAll(pairs);
        return dataPairs;
    }

    /**
     * Builds a fresh DeviceEntry from each pair's name and value, keeping the input order. A null
     * input yields an empty list.
     */
    public static ArrayList<DeviceEntry> fromSmartPairs(List<DataPair> pairs) {
        if (pairs == null) {
            pairs = new ArrayList<>(0);
        }

        ArrayList<DeviceEntry> packetPairs = new ArrayList<>(pairs.size());
        for (DataPair pair : pairs) {
            DeviceEntry entry = new DeviceEntry(pair.getName(), pair.getValue());
            packetPairs.add(entry);
        }
        return packetPairs;
    }

    /**
     * Encrypts the UTF-8 bytes of message with AES in ECB mode and PKCS7 padding through the "BC"
     * provider. The key must be a valid AES length (16, 24 or 32 bytes), or init throws. The
     * cipher text is returned as Base64 with DEFAULT flags, which insert line breaks.
     */
    public static String encryptAes(byte[] rawKey, String message) throws UnsupportedEncodingException, GeneralSecurityException {
        SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding", "BC");
        IvParameterSpec ivspec = new IvParameterSpec(new byte[cipher.getBlockSize()]);
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        byte[] encrypted = cipher.doFinal(message.getBytes("utf-8"));
        return Base64.encodeToString(encrypted, Base64.DEFAULT);
    }

    /**
     * Reverses encryptAes: it Base64-decodes the text, then decrypts with AES/ECB/PKCS7Padding.
     * The plain bytes become a String in the platform default charset.
     */
    public static String decryptAes(byte[] rawKey, String encryptedMessage) throws UnsupportedEncodingException, GeneralSecurityException {
        SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
        IvParameterSpec ivspec = new IvParameterSpec(new byte[cipher.getBlockSize()]);
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        byte[] encrypted = cipher.doFinal(
                Base64.decode(encryptedMessage, Base64.DEFAULT));

        return new String(encrypted);
    }

    /**
     * A null or empty message is logged and gives the bytes of a fixed marker string, not a
     * digest. Any other message gives its 32-byte SHA-256 hash, taken over the message's
     * default-charset bytes.
     */
    private static byte[] sha256(String message) {

        MessageDigest md = null;

        if (TextUtils.isEmpty(message)) {
            uSDKLogger.e("sha null protoBuffer data");
            return "sha2_fail".getBytes();
        }
        try {
            md = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            uSDKLogger.e("sha2 error");
            e.printStackTrace();
        }
        md.update(message.getBytes());
        return md.digest();
    }

    public static String noop(String ivPtIndex, String snPtIndex) {
        return "";
    }
}
