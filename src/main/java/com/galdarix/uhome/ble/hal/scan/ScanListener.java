package com.galdarix.uhome.ble.hal.scan;

/**
 * The scan listener.
 */
public interface ScanListener {
    /**
     * Invoked when the scan started.
     */
    void onStarted();

    /**
     * Invoked when a scanned device found.
     *
     * @param mac        the device MAC address, upper-cased.
     * @param deviceName the device name.
     * @param scanRecord the scan record.
     */
    void onFound(String mac, String deviceName, byte[] scanRecord);

    /**
     * Invoked when the scan stopped.
     */
    void onStopped();

    /**
     * Invoked when the scan canceled.
     */
    void onCanceled();

    /**
     * Invoked when the scan failed to start.
     */
    void onStartFailed();
}
