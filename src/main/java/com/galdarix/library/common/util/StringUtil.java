/*
 * String helpers for stack trace text, a fixed-format version comparison, regex extraction, hex
 * encoding and decoding, and parsing bracketed integer lists. The methods work independently and
 * share no state except the hexStr digit table. binaryToHex is the encoder Encrypt uses for its
 * digests.
 */
package com.galdarix.library.common.util;

import android.text.TextUtils;

import com.galdarix.library.common.logger.uSDKLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用于处理一些字符串方面的工具类 比如转换为16进制等通用的字符串方法，在这里实现。
 */
public class StringUtil {
    /**
     * 把异常转换为字符串
     */
    public static String exception2String(Exception e) {
        String content = "";
        ByteArrayOutputStream ay = null;
        PrintWriter writer = null;
        ay = new ByteArrayOutputStream();
        writer = new PrintWriter(ay);
        e.printStackTrace(writer);
        // Closing the writer flushes it, so the in-memory stream holds the full trace before
        // toString is called.
        writer.close();
        try {
            ay.close();
        } catch (IOException ee) {

        }
        content = ay.toString();
        return content;
    }

    /**
     * @return first 是否大于  second
     */
    public static boolean compareVersion(String first, String second) {
        if (TextUtils.isEmpty(first) || TextUtils.isEmpty(second)) {
            uSDKLogger.w("invalid version first=%s ,second=%s", first, second);
            return false;
        }
        // Accepts only digit, dot, digit, dot, two digits, such as 2.1.05. With that fixed width,
        // comparing the strings character by character orders versions numerically, for example
        // 2.1.10 > 2.1.09.
        String regx = "^(\\d\\.){2}\\d{2}$";
        if (!first.matches(regx) || !second.matches(regx)) {
            uSDKLogger.w("invalid version first=%s ,second=%s", first, second);
            return false;
        }
        boolean ret = false;
        try {
            ret = first.compareTo(second) > 0;
        } catch (Exception e) {
            uSDKLogger.e(exception2String(e));
        }

        return ret;
    }

    public static String findStrByReg(String s, Pattern reg) {
        if (TextUtils.isEmpty(s) || reg == null) {
            return null;
        }

        Matcher matcher = reg.matcher(s);
        // find returns the first match anywhere in s, not only a match of the whole string.
        if (matcher.find()) {
            return matcher.group();
        } else {
            return null;
        }
    }

    private static String hexStr = "0123456789ABCDEF";

    // 将16进制的字符串转化为二进制字节
    public static byte[] hexToBinary(String hex) {
        // Each pair of characters becomes one byte, and an odd trailing character is dropped. The
        // table holds uppercase digits only. Example: "1F" gives 1 << 4 | 15 = 0x1F.
        int msgLen = hex.length() / 2;
        byte[] data = new byte[msgLen];
        for (int i = 0; i < msgLen; i++) {
            byte tmpByte = 0;
            tmpByte = (byte) hexStr.indexOf(hex.charAt(i * 2));
            tmpByte = (byte) (tmpByte << 4);
            tmpByte = (byte) (tmpByte | ((byte) hexStr.indexOf(hex.charAt(i * 2 + 1))));
            data[i] = tmpByte;
        }
        return data;
    }

    public static String binaryToHex(byte[] buf) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < buf.length; i++) {
            // Masking to 0..255 stops negative bytes being sign-extended, and single digits get a
            // leading 0. Example: byte -1 becomes "ff" and 10 becomes "0a".
            int temp = buf[i] & 0xff;
            String tmp = Integer.toHexString(temp);
            if (tmp.length() < 2) {
                sb.append(0);
            }
            sb.append(tmp);
        }
        return sb.toString();
    }


    /*打印二进制*/
    public static String printHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();

        for (byte b : bytes) {
            sb.append("0x");
            // Same masking as binaryToHex, but uppercase, with a 0x prefix and a trailing space
            // per byte. Example: {1, -1} gives "0x01 0xFF ".
            String text = Integer.toHexString(b & 0xFF).toUpperCase();
            if (text.length() < 2) {
                sb.append(0);
            }

            sb.append(text);
            sb.append(" ");
        }

        return sb.toString();
    }

    public static ArrayList<Integer> parseOutSubdeviceList(String subdeviceList) {
        if (subdeviceList == null || subdeviceList.length() < 2) {
            return null;
        }
        ArrayList<Integer> ret = new ArrayList<>();
        try {
            // Expects a list wrapped in one character on each side, such as "[1, 2, 3]"; the first
            // and last characters are dropped without checking what they are.
            subdeviceList = subdeviceList.substring(1, subdeviceList.length() - 1);
            String[] parts = subdeviceList.split(",");
            for (String str : parts) {
                // Any element that is not an integer makes the whole result null. This includes
                // "[]", whose single empty element fails to parse.
                Integer in = Integer.valueOf(Integer.valueOf(str.trim()));
                ret.add(in);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return ret;
    }

    public static boolean isNullOrBlank(String s) {
        // Strings made only of whitespace count as blank.
        return s == null || TextUtils.isEmpty(s.trim());
    }
}
