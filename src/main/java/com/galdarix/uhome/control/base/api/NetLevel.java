package com.galdarix.uhome.control.base.api;

/**
 * Level of a device's network quality, derived from its signal strength.
 */
public enum NetLevel {
    /**
     * Declared from WEAK to STRONG. ordinal() and compareTo follow this order.
     */
    WEAK,
    MIDDLE,
    GOOD,
    STRONG
}
