/*
 * Maps device type names and integer codes to constants, with UNKNOWN as the result for any name
 * or code that matches none. Display labels come from the internal DeviceType of the same name.
 * Declaration order matters, because lookup by code returns the first constant that matches.
 */
package com.galdarix.uhome.usdk.api;

import com.galdarix.uhome.usdk.base.api.DeviceType;

/**
 * Public device type; one constant for each internal DeviceType, with the same name and code.
 */
public enum uSDKDeviceTypeConst {
    ALL_TYPE(-1),
    FRIDGE(1),
    SPLIT_AIRCONDITION(2),
    PACKAGE_AIRCONDITION(3),
    PULSATOR_WASHING_MACHINE(4),
    DRUM_WASHING_MACHINE(5),
    WATER_HEATER(6),
    MICRO_WAVE_OVEN(7),
    WINE_CABINET(8),
    RANGE_HOOD(9),
    DISH_WASHING_MACHINE(10),
    DISINFECTION_CABINET(11),
    RESERVE(12),
    COMMERCIAL_AIRCONDITION(13),
    TV(14),
    HOME_ENTERTAINMENT_EQUIPMENT(15),
    LIGHTING(16),
    SECURITY_EQUIPMENT(17),
    VIDEO_SURVEILLANCE(18),
    SENSOR(19),
    SMART_HOME(20),
    MEDICAL_CARE(21),
    REFRIDGERATOR(22),
    MEDICAL_CABINET(23),
    GAS_WATER_HEATER(24),
    HEATING_FURNACE(25),
    STEAM_BOX(26),
    COFFEE_MAKER(27),
    WATER_MACHINE(28),
    COOKING(29),
    OVEN(30),
    SOLAR_WATER_HEATER(31),
    HEAT_PUMP(32),
    AIR_CONDITIONING_DEVICE(33),
    /**
     * Shares code 33 with AIR_CONDITIONING_DEVICE, which is declared first, so getInstance(33)
     * never returns this constant. Only getInstance(String) reaches it.
     */
    AIR_PURIFIER(33),
    WATER_TREATMENT_DEVICE(34),
    /**
     * Shares code 34 with WATER_TREATMENT_DEVICE, so getInstance(34) gives WATER_TREATMENT_DEVICE.
     */
    WATER_PURIFIER(34),
    KETTLE(35),
    NEW_WIND_DEVICE(36),
    FLOOR_HEATING_DEVICE(37),
    PUBLIC_SERVICE(38),
    DUST_PROOF(39),
    KITCHEN_APPLIANCE(40),
    ENV_MONITOR(41),
    CABINET(42),
    SHOE_WASHER(43),
    GATEWAY(48),
    DRYER(49),
    WEARABLE_DEVICE(50),
    AIR_CUBE(51),
    AIR_HEATER(52),
    OTHER_DEVICE(53),
    PERSONAL_CLEANER(54),
    ELECTRIC_FAN(55),
    FITNESS_EQUIPMENT(56),
    WINDOW_AIR_CONDITIONER(57),
    ICE_BAR(58),
    SMART_SPEAKER(59),
    KITCHEN_WATER_HEATER(60),
    SHOWER(61),
    INTEGRATED_OVEN_AND_STEAM_BOX(62),
    INTEGRATED_STOVE(63),
    ROBOT(161),
    ROUTING_MODULE(225),
    SMART_ROUTER(226),
    CONTROL_TERMINAL(241),
    UNKNOWN(0);

    /**
     * In this class only getInstance(int) reads this field.
     */
    private final int code;

    uSDKDeviceTypeConst(int code) {
        this.code = code;
    }

    /**
     * The type's label (that of the DeviceType of the same name), as the device list shows it.
     */
    public String getValue() {
        // Looks the label up by name(), so renaming a constant here without renaming the
        // DeviceType constant of the same name changes the label found.
        return DeviceType.parseName(name()).getLabel();
    }

    /**
     * An unknown or null name gives UNKNOWN.
     */
    public static uSDKDeviceTypeConst getInstance(String name) {
        try {
            // valueOf matches exactly and is case-sensitive. FRIDGE gives FRIDGE, but fridge
            // throws and falls back to UNKNOWN, and so does null.
            return valueOf(name);
        } catch (Exception e) {
            return UNKNOWN;
        }
    }

    /**
     * The first type with the code, or UNKNOWN.
     */
    public static uSDKDeviceTypeConst getInstance(int code) {
        for (uSDKDeviceTypeConst type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        // A code that no constant lists, such as 44, returns UNKNOWN, the same result as code 0.
        return UNKNOWN;
    }
}
