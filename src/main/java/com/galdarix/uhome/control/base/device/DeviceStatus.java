/*
 * Connection states of a device, each with a short description, plus converters from names, flags
 * and ordinals that fall back to STATUS_UNCONNECT on bad input. ControlDevice and ChannelHealth
 * treat STATUS_CONNECTED and STATUS_READY as the usable states.
 */
package com.galdarix.uhome.control.base.device;

public enum DeviceStatus {

    /**
     * 未连接
     */
    STATUS_UNCONNECT("未连接"),

    /**
     * 离线
     */
    STATUS_OFFLINE("离线"),

    /**
     * 连接中
     */
    STATUS_CONNECTING("连接中"),

    /**
     * 连接成功
     */
    STATUS_CONNECTED("连接成功"),

    /**
     * 就绪
     */
    STATUS_READY("就绪");

    private final String description;

    private DeviceStatus(String description) {
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }

    protected static boolean isUnconnected(DeviceStatus status) {
        // True only for STATUS_UNCONNECT; a null argument makes the switch throw
        // NullPointerException.
        switch (status) {
            case STATUS_CONNECTING:
                return false;
            case STATUS_CONNECTED:
                return false;
            case STATUS_READY:
                return false;
            case STATUS_OFFLINE:
                return false;
            default:
                return (status == STATUS_UNCONNECT);
        }
    }

    public static DeviceStatus fromName(String name) {
        try {
            // Unknown names and null both fall back to STATUS_UNCONNECT, because the exception
            // from valueOf is caught.
            return DeviceStatus.valueOf(name);
        } catch (Exception e) {
            return STATUS_UNCONNECT;
        }
    }

    public static DeviceStatus fromFlag(boolean status) {
        // true maps to STATUS_UNCONNECT and false to STATUS_OFFLINE.
        if (status) {
            return STATUS_UNCONNECT;
        } else {
            return STATUS_OFFLINE;
        }
    }

    public static DeviceStatus fromOrdinal(int ordinal) {
        try {
            // Declaration order runs from 0 for STATUS_UNCONNECT to 4 for STATUS_READY: 3 gives
            // STATUS_CONNECTED, while -1 or 5 fall back to STATUS_UNCONNECT.
            return DeviceStatus.values()[ordinal];
        } catch (Exception e) {
            return STATUS_UNCONNECT;
        }
    }
}
