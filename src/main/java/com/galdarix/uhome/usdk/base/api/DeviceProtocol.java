package com.galdarix.uhome.usdk.base.api;

/**
 * 设备控制协议
 */

public enum  DeviceProtocol {

    DEV_PROT_STD, // 标准协议
    DEV_PROT_EPP,
    DEV_PROT_BT_EPP; // 蓝牙

    /**
     * A null name or an unknown name both return DEV_PROT_EPP rather than throwing, so callers
     * never get null back.
     */
    public static DeviceProtocol fromName(String name) {
        try {
            return DeviceProtocol.valueOf(name);
        } catch (Exception ex) {
            return DEV_PROT_EPP;
        }
    }

    /**
     * An ordinal outside 0 to 2 is caught and returns DEV_PROT_EPP. Reordering the constants
     * changes how stored ordinals decode.
     */
    public static DeviceProtocol fromOrdinal(int ordinal) {
        try {
            return DeviceProtocol.values()[ordinal];
        } catch (Exception ex) {
            return DEV_PROT_EPP;
        }
    }

}
