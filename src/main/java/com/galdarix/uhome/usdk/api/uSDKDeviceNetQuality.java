package com.galdarix.uhome.usdk.api;

import com.galdarix.uhome.control.base.api.NetLevel;

/**
 * Public level of a device's network quality.
 */
public enum uSDKDeviceNetQuality {
    WEAK,
    MIDDLE,
    GOOD,
    STRONG;

    public static uSDKDeviceNetQuality getNetQuality(NetLevel level) {
        // Maps by name. A NetLevel name absent here throws IllegalArgumentException, and a null
        // level throws NullPointerException.
        return valueOf(level.name());
    }
}
