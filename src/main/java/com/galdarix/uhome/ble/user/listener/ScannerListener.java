/*
 * Receives device-found events with ID, name, Wi-Fi MAC and type codes, and device-removed events
 * by ID.
 */
package com.galdarix.uhome.ble.user.listener;

public interface ScannerListener {
    void onDeviceFound(String bleDevId, String bleName, String wifiMac, int typeMain, int typeMinor);

    void onDeviceRemoved(String bleDevId);
}
