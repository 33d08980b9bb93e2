/*
 * Lists the two device configuration modes, each with a display label returned by getValue. Both
 * lookups fall back to CONFIG_MODE_SOFTAP for a null or unknown name, or an ordinal outside 0 and
 * 1.
 */
package com.galdarix.uhome.usdk.api;

public enum uSDKDeviceConfigModeConst {
    CONFIG_MODE_SOFTAP("SoftAP配置模式"), CONFIG_MODE_SMARTCONFIG("SmartConfig配置模式");
    private final String content;

    uSDKDeviceConfigModeConst(String content) {
        this.content = content;
    }

    public String getValue() {
        return this.content;
    }

    public static uSDKDeviceConfigModeConst getInstance(String name) {
        try {
            return valueOf(name);
        } catch (Exception e) {
            return CONFIG_MODE_SOFTAP;
        }
    }

    public static uSDKDeviceConfigModeConst getInstance(int ordinal) {
        try {
            return values()[ordinal];
        } catch (Exception e) {
            return CONFIG_MODE_SOFTAP;
        }
    }
}
