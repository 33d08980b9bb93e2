/*
 * Shared log tags for the BLE code, of which GattManager passes TYPE_BLE and TYPE_HAL, plus the
 * CCC descriptor UUID used for notifications.
 */
package com.galdarix.uhome.ble;

import java.util.UUID;

public class BleConstants {
    public static final String TYPE_API = "API";

    public static final String TYPE_BLE = "BLE";

    public static final String TYPE_USER = "USER";

    public static final String TYPE_HAL = "HAL";

    // Client Characteristic Configuration descriptor
    public static final UUID CCC_DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
}
