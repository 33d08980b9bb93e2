/*
 * Access-point encryption kinds, each with a display description; both lookups fall back to
 * AP_ENCRYPTION_UNKNOWN instead of throwing.
 */
package com.galdarix.uhome.config.model;

public enum ApEncryption {
    AP_ENCRYPTION_UNKNOWN("未知"),
    AP_ENCRYPTION_NONE("无加密"),
    AP_ENCRYPTION_WEP("WEP加密"),
    AP_ENCRYPTION_WPA_WPA2("WPA/WPA2加密");

    public String getDescription() {
        return description;
    }

    private final String description;

    ApEncryption(String description) {
        this.description = description;
    }

    public static ApEncryption fromName(String name) {
        try {
            // valueOf throws for a null or unmatched name such as "WPA", and that exception is
            // caught here.
            return ApEncryption.valueOf(name);
        } catch (Exception e) {
            return AP_ENCRYPTION_UNKNOWN;
        }
    }

    public static ApEncryption fromIndex(int i) {
        try {
            // The index follows declaration order: 3 gives AP_ENCRYPTION_WPA_WPA2, while -1 or 4
            // throw and give UNKNOWN, so reordering the constants changes results.
            return ApEncryption.values()[i];
        } catch (Exception e) {
            return AP_ENCRYPTION_UNKNOWN;
        }
    }
}
