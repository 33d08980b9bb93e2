package com.aliyun.alink.business.devicecenter.base;

/**
 * Device kinds a device names in the "type" of its info reply.
 */
public enum DeviceType {
    DEV_ROUTER("router");

    private final String value;

    DeviceType(String value) {
        this.value = value;
    }

    /**
     * The text the device sends; compare with this, not name().
     */
    public String valueString() {
        return value;
    }
}
