package com.galdarix.uhome.usdk.api;

/**
 * Public connection status of a device; one constant for each internal DeviceStatus, with the
 * same name.
 */
public enum uSDKDeviceStatusConst {
    STATUS_UNCONNECT,
    STATUS_OFFLINE,
    STATUS_CONNECTING,
    STATUS_CONNECTED,
    STATUS_READY;

    /**
     * An unknown or null name gives STATUS_UNCONNECT.
     */
    public static uSDKDeviceStatusConst getInstance(String name) {
        try {
            return valueOf(name);
        } catch (Exception e) {
            return STATUS_UNCONNECT;
        }
    }
}
