package com.galdarix.uhome.usdk.api;

import com.galdarix.uhome.control.base.device.DeviceArgument;

/**
 * One name/value argument of a device operation, as the app passes it to execOperation.
 */
public class uSDKArgument extends DeviceArgument {

    /**
     * Adds nothing to DeviceArgument; name and value pass straight through.
     */
    public uSDKArgument(String name, String value) {
        super(name, value);
    }
}
