package com.galdarix.uhome.control.base.service;

/**
 * Holds a shared legacy value.
 */
@Deprecated
public class LegacyHolder {
    /**
     * Shared mutable static with no synchronisation; readers and writers must agree on its type.
     */
    public static Object value;
}
