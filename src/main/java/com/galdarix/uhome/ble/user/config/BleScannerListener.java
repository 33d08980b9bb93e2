/*
 * Callbacks that receive a BleConfigurableDevice as scanned devices are added, updated or removed.
 */
package com.galdarix.uhome.ble.user.config;

public interface BleScannerListener {

    void onDeviceAdded(BleConfigurableDevice device);

    void onDeviceUpdated(BleConfigurableDevice device);

    void onDeviceRemoved(BleConfigurableDevice device);
}
