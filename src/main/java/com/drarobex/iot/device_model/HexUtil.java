package com.drarobex.iot.device_model;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Hex and bit conversions for the health devices' Bluetooth packets.
 */
public class HexUtil {

    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    /**
     * "5a0b" or "5A0B" gives {0x5A, 0x0B}; null or an empty string gives null.
     */
    public static byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.length() == 0) {
            return null;
        }
        String hex = hexString.toUpperCase();
        // An odd length drops the last digit: "5a0" gives {0x5A}.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (Character.digit(hex.charAt(2 * i), 16) << 4 | Character.digit(hex.charAt(2 * i + 1), 16));
        }
        return bytes;
    }

    /**
     * Same as hexStringToBytes, for the upper-case commands of the body fat scale.
     */
    public static byte[] hexStringToByte(String hex) {
        return hexStringToBytes(hex);
    }

    /**
     * {0x5A, 0x0B} gives "5a0b"; null or no bytes give null.
     */
    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        return encodeHexStr(bytes);
    }

    /**
     * {0x00, 0x5A} gives "005a".
     */
    public static String encodeHexStr(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // The mask after the shift drops sign extension. Byte 0xA5 is -91, and -91 >> 4 is -6,
            // whose low nibble is 0xA.
            sb.append(DIGITS[(b >> 4) & 0x0F]).append(DIGITS[b & 0x0F]);
        }
        return sb.toString();
    }

    /**
     * Rounds half up to one decimal: 5.55 gives "5.6", 5 gives "5.0".
     */
    public static String formatTo1(double value) {
        // String.valueOf avoids the binary error of new BigDecimal(double). The double 5.55 lies
        // just below 5.55 and would round to 5.5.
        return new BigDecimal(String.valueOf(value)).setScale(1, RoundingMode.HALF_UP).toString();
    }

    /**
     * Bytes start to end (both included) as one unsigned big-endian number in tenths: {0x02, 0xBC}
     * gives 70.0.
     */
    public static double getData(int start, int end, byte[] data) {
        long value = 0;
        for (int i = start; i <= end; i++) {
            // & 0xFF keeps each byte unsigned: {0x02, 0xBC} is 2 * 256 + 188 = 700, and 700 / 10
            // gives 70.0. Only the last 8 bytes of a longer range survive the shifts.
            value = (value << 8) | (data[i] & 0xFF);
        }
        return value / 10.0;
    }

    /**
     * 0xCA gives "11001010".
     */
    public static String byteToBit(byte b) {
        StringBuilder sb = new StringBuilder(8);
        for (int i = 7; i >= 0; i--) {
            // Works for negative bytes too, since only bit i is kept after the shift.
            sb.append((b >> i) & 0x1);
        }
        return sb.toString();
    }

    /**
     * "1111" gives 0x0F, "11001010" gives 0xCA; other lengths or characters give 0.
     */
    public static byte bitToByte(String bits) {
        if (bits == null || (bits.length() != 4 && bits.length() != 8) || !bits.matches("[01]+")) {
            return 0;
        }
        // parseInt gives 0 to 255, and the cast keeps the bit pattern: "11001010" is -54 as a
        // byte, which is 0xCA.
        return (byte) Integer.parseInt(bits, 2);
    }
}
