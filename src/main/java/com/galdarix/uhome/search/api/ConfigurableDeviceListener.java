package com.galdarix.uhome.search.api;

/**
 * Callbacks of configurable device discovery and status.
 * Can be registered by {@link SearchManager#addConfigListener(ConfigurableDeviceListener)}.
 */
public interface ConfigurableDeviceListener {

    /**
     * Called back when a new configurable device is discovered.
     *
     * @param scanDevice The discovered device.
     */
    void onConfigurableDevice(ConfigurableDeviceInfo scanDevice);

    /**
     * Called back when device related status changed.
     *
     * @param scanDevice  The related device info.
     * @param deviceState The new status value.
     */
    void onConfigurableDeviceStatus(ConfigurableDeviceInfo scanDevice, int deviceState);
}
