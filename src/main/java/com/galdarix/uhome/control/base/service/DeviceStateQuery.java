package com.galdarix.uhome.control.base.service;

import com.galdarix.uhome.control.base.device.NetworkQualityInfo;
import com.galdarix.uhome.trace.api.Trace;
import com.galdarix.uhome.usdk.base.api.ICallback;

/**
 * The interface that can get device network information.
 */
public interface DeviceStateQuery {
    /**
     * get device network information by deviceId
     */
    void queryNetworkQuality(String deviceId, int timeout, Trace trace, ICallback<NetworkQualityInfo> callback);
}
