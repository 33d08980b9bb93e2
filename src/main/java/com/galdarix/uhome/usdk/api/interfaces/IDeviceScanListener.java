package com.galdarix.uhome.usdk.api.interfaces;

import com.galdarix.uhome.usdk.api.ConfigurableDevice;

/**
 * Receives the configurable devices the scanner finds and loses.
 */
public interface IDeviceScanListener {
    /**
     * Both callbacks get the ConfigurableDevice object itself, whether it was found or lost.
     */
    void onDeviceScanned(ConfigurableDevice device);

    void onDeviceRemoved(ConfigurableDevice device);
}
