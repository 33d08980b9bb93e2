/*
 * Lists access-point encryption kinds, each with a Chinese display label returned by getValue.
 * Both getInstance overloads fall back to AP_ENCRYPTION_UNKNOWN when the lookup fails.
 */
package com.galdarix.uhome.usdk.api;

public enum uSDKApEncryptionTypeConst {
    AP_ENCRYPTION_UNKNOWN("未知"), AP_ENCRYPTION_NONE("无加密"), AP_ENCRYPTION_WEP("WEP加密"), AP_ENCRYPTION_WPA_WPA2("WPA/WPA2加密");
    private final String content;

    uSDKApEncryptionTypeConst(String content) {
        this.content = content;
    }

    public String getValue() {
        return this.content;
    }

    /**
     * valueOf throws on a null or unmatched name, and the catch turns that into
     * AP_ENCRYPTION_UNKNOWN.
     */
    public static uSDKApEncryptionTypeConst getInstance(String name) {
        try {
            return valueOf(name);
        } catch (Exception e) {
            return AP_ENCRYPTION_UNKNOWN;
        }
    }

    /**
     * Valid ordinals are 0 to 3. An ordinal such as 4 or -1 falls through to
     * AP_ENCRYPTION_UNKNOWN.
     */
    public static uSDKApEncryptionTypeConst getInstance(int ordinal) {
        try {
            return values()[ordinal];
        } catch (Exception e) {
            return AP_ENCRYPTION_UNKNOWN;
        }
    }
}
