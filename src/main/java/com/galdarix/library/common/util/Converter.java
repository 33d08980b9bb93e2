package com.galdarix.library.common.util;

/**
 * Turns one item into another, for the CollectionUtil helpers.
 */
public interface Converter<S, T> {
    /**
     * Returns the converted form of one source item; S and T may differ.
     */
    T convert(S source);
}
