package com.galdarix.uhome.usdk.api;

/**
 * The channel through which a device is reached.
 */
public enum uSDKDeviceNetTypeConst {
    NET_LOCAL("局域网"),
    NET_REMOTE("远程"),
    NET_NOUMENON("本体"),
    NET_BLE("蓝牙");

    private final String value;

    uSDKDeviceNetTypeConst(String value) {
        this.value = value;
    }

    /**
     * Returns the display label, not the constant name.
     */
    public String getValue() {
        return value;
    }
}
