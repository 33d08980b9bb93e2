package com.galdarix.uhome.usdk.api;

/**
 * Whether a device talks over a secured link; UNKNOWN while no channel reports it.
 */
public enum uSDKDeviceSecurityConst {
    /**
     * Ordinals follow declaration order (UNKNOWN 0, UNSAFE 1, SAFE 2), so reordering changes them.
     */
    UNKNOWN,
    UNSAFE,
    SAFE
}
