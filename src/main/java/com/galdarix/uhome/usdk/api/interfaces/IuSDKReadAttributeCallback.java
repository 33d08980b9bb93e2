package com.galdarix.uhome.usdk.api.interfaces;

import com.galdarix.uhome.usdk.api.uSDKErrorConst;

/**
 * Result of reading one attribute: the error code and the value read.
 */
public interface IuSDKReadAttributeCallback {
    /**
     * Pair value with error; value is plain text, not a typed reading.
     */
    void onAttributeRead(uSDKErrorConst error, String value);
}
