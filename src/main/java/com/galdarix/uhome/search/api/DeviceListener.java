package com.galdarix.uhome.search.api;

import com.galdarix.uhome.usdk.base.api.DeviceInfo;

/**
 * Callbacks for devices found through SearchApi#addListener, carrying DeviceInfo values; state
 * values come straight from the notify dispatch.
 */
public interface DeviceListener {

    /**
     * Called back when new device info discovered.
     *
     * @param deviceInfo The discovered device.
     */
    void onDevice(DeviceInfo deviceInfo);

    /**
     * Called back when device related status changed.
     *
     * @param deviceInfo  The device related.
     * @param deviceState The new status value.
     */
    void onDeviceStatus(DeviceInfo deviceInfo, int deviceState);

    /**
     * Called back when a device was lost.
     *
     * @param deviceInfo The lost device.
     */
    void onDeviceLost(DeviceInfo deviceInfo);

}
