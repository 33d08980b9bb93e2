package com.galdarix.uhome.search.api;

import com.galdarix.uhome.usdk.base.api.DeviceInfo2;

/**
 * Callbacks for devices found through SearchApi#addListener, carrying DeviceInfo2 values; state
 * values come straight from the notify dispatch.
 */
public interface DeviceListener {

    /**
     * Called back when new device info discovered.
     *
     * @param deviceInfo The discovered device.
     */
    void onDevice(DeviceInfo2 deviceInfo);

    /**
     * Called back when device related status changed.
     *
     * @param deviceInfo  The device related.
     * @param deviceState The new status value.
     */
    void onDeviceStatus(DeviceInfo2 deviceInfo, int deviceState);

    /**
     * Called back when a device was lost.
     *
     * @param deviceInfo The lost device.
     */
    void onDeviceLost(DeviceInfo2 deviceInfo);

}
