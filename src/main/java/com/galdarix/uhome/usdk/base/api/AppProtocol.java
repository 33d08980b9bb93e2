/*
 * Maps names or ordinals to app protocol values; an unknown or null name and any ordinal other
 * than 0 or 1 return APP_PROT_SIXID, the same value as ordinal 1.
 */
package com.galdarix.uhome.usdk.base.api;

/**
 * APP控制协议
 */
public enum  AppProtocol {

    APP_PROT_STD, // 标准协议
    APP_PROT_SIXID;

    public static AppProtocol fromName(String name) {
        try {
            return AppProtocol.valueOf(name);
        } catch (Exception ex) {
            return APP_PROT_SIXID;
        }
    }

    public static AppProtocol fromOrdinal(int ordinal) {
        try {
            return AppProtocol.values()[ordinal];
        } catch (Exception ex) {
            return APP_PROT_SIXID;
        }
    }
}
