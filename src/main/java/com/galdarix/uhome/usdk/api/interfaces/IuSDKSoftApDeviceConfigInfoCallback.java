package com.galdarix.uhome.usdk.api.interfaces;

import com.galdarix.uhome.usdk.api.uSDKDeviceConfigInfo;
import com.galdarix.uhome.usdk.api.uSDKErrorConst;

/**
 * Result of reading the configuration information of the device whose hotspot the phone is on.
 */
public interface IuSDKSoftApDeviceConfigInfoCallback {
    /**
     * Check error before reading configInfo.
     */
    void onSoftApDeviceConfigInfoCallback(uSDKErrorConst error, uSDKDeviceConfigInfo configInfo);
}
