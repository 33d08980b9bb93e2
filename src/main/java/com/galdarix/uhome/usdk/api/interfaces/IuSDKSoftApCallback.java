package com.galdarix.uhome.usdk.api.interfaces;

import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKErrorConst;

/**
 * Progress and result of a soft-AP configuration.
 */
public interface IuSDKSoftApCallback {
    /**
     * The Wi-Fi settings have reached the device; the phone may switch back to the router.
     */
    void sendConfigInfoSuccess();

    /**
     * Carries the final device and error of the soft-AP configuration.
     */
    void onSoftApConfigCallback(uSDKDevice device, uSDKErrorConst error);
}
