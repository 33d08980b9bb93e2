package com.galdarix.uhome.usdk.api.interfaces;

import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKErrorConst;

/**
 * Result of a device configuration: the configured device, or null, and the error code.
 */
public interface IuSDKConfigCallback {
    /**
     * Check error before touching device, since device can be null.
     */
    void onConfigCallback(uSDKDevice device, uSDKErrorConst error);
}
