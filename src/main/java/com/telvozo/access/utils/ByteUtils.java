package com.telvozo.access.utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 字节工具：整数和 MAC 地址转为协议帧里的字节
 */
public class ByteUtils {

    /**
     * Four bytes, most significant first (network order).
     */
    public static byte[] intToBytes(int value) {
        return intToOrderedBytes(value, ByteOrder.BIG_ENDIAN);
    }

    /**
     * Four bytes in the given order, e.g. 36 little-endian gives 24 00 00 00.
     */
    public static byte[] intToOrderedBytes(int value, ByteOrder order) {
        return ByteBuffer.allocate(4).order(order).putInt(value).array();
    }

    /**
     * "AA:BB:CC:DD:EE:FF" to its six bytes; null gives six zero bytes.
     */
    public static byte[] macToBytes(String mac) {
        byte[] bytes = new byte[6];
        if (mac == null) {
            return bytes;
        }
        // Parts past six are ignored and missing ones stay zero, e.g. "0A:1B" gives 0A 1B 00 00 00
        // 00; a non-hex part throws NumberFormatException.
        String[] parts = mac.split(":");
        for (int i = 0; i < bytes.length && i < parts.length; i++) {
            bytes[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return bytes;
    }
}
