package com.galdarix.uhome.usdk.api.interfaces;

/**
 * Told when a device object is destroyed, with its device id.
 */
public interface DeviceDelListener {
    /**
     * deviceId, the id of the destroyed device, is the only data passed.
     */
    void onDeviceDeleted(String deviceId);
}
