/*
 * Pairs each app protocol constant with its counterpart in the base API enum, which is stored in
 * baseProtocol. The two lookups turn a constant name or an ordinal into a value. Either lookup
 * falls back to APP_PROT_SIXID when the input does not match, for example a null or unknown name,
 * or an ordinal of 2 or -1.
 */
package com.galdarix.uhome.usdk.api;

public enum AppProtocol {
    APP_PROT_STD(com.galdarix.uhome.usdk.base.api.AppProtocol.APP_PROT_STD),
    APP_PROT_SIXID(com.galdarix.uhome.usdk.base.api.AppProtocol.APP_PROT_SIXID);

    private com.galdarix.uhome.usdk.base.api.AppProtocol baseProtocol;

    AppProtocol(com.galdarix.uhome.usdk.base.api.AppProtocol protocol) {
        baseProtocol = protocol;
    }

    public static AppProtocol fromName(String name) {
        try {
            return valueOf(name);
        } catch (Exception e) {
            return APP_PROT_SIXID;
        }
    }

    public static AppProtocol fromOrdinal(int ordinal) {
        try {
            return AppProtocol.values()[ordinal];
        } catch (Exception e) {
            return APP_PROT_SIXID;
        }
    }
}
