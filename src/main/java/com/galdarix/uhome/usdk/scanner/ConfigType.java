/*
 * Lists the configuration channels, giving each a one-bit mask from its ordinal, and turns an int
 * bit set into a short label.
 */
package com.galdarix.uhome.usdk.scanner;

public enum ConfigType {
    BLE("蓝牙"),
    HI_ROUTER("极路由");

    private final String name;
    private final int mask;

    ConfigType(String name) {
        this.name = name;
        // BLE gets mask 1 and HI_ROUTER gets mask 2, so reordering the constants changes their
        // masks.
        this.mask = 1 << ordinal();
    }

    public int getMask() {
        return mask;
    }

    public String getName() {
        return name;
    }

    /**
     * Both bits set (for example 3) gives the combined label, 1 gives "BLE", 2 gives "HiRouter",
     * and 0 or any value without bits 1 and 2 gives "Unknown".
     */
    public static String getConfigType(int configType) {
        if ((BLE.mask & configType) != 0 && (HI_ROUTER.mask & configType) != 0) {
            return "BLE & HiRouter";
        } else if ((BLE.mask & configType) != 0) {
            return "BLE";
        } else if ((configType & HI_ROUTER.mask) != 0) {
            return "HiRouter";
        }

        return "Unknown";
    }
}
