package com.galdarix.uhome.usdk.base.util;

import com.galdarix.uhome.usdk.base.api.DeviceType;

public class DeviceUtils {

    /**
     * A complex device carries sub devices: a commercial air conditioner on protocol version 2
     * (its indoor units).
     */
    public static boolean isComplexDevice(int typeCode, int protocolVersion) {
        // Both must hold: the same type on any other protocol version counts as a plain device.
        return typeCode == DeviceType.COMMERCIAL_AIRCONDITION.getCode() && protocolVersion == 2;
    }
}
