package com.galdarix.uhome.usdk.api;

import com.galdarix.uhome.smart.device.DataPair;

/**
 * One name/value item exchanged with a smart session.
 */
public class DeviceEntry extends DataPair {

    /**
     * Adds nothing to DataPair; name and value go straight to its constructor.
     */
    public DeviceEntry(String name, String value) {
        super(name, value);
    }
}
