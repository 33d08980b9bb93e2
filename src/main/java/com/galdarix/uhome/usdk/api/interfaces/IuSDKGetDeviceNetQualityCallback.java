package com.galdarix.uhome.usdk.api.interfaces;

import com.galdarix.uhome.usdk.api.uSDKDeviceNetQuality;
import com.galdarix.uhome.usdk.api.uSDKErrorConst;

/**
 * Result of a device network quality query: the quality level and the signal strength.
 */
public interface IuSDKGetDeviceNetQualityCallback {
    /**
     * signalIntensity is a raw int given beside the mapped quality level.
     */
    void onDeviceNetQualityGet(uSDKErrorConst error, uSDKDeviceNetQuality netQuality, int signalIntensity);
}
