/*
 * Message names that key the BLE notifications, the configuration request and its response in the
 * protocol registry.
 */
package com.galdarix.uhome.ble.user.json;

public class ProtocolConst {
    public static final String NOTIFY_BLE_CONFIG_PROGRESS = "ble_config_progress_notify";
    public static final String NOTIFY_BLE_SCANNER = "ble_search_notify";
    public static final String REQ_BLE_CONFIG = "ble_config_req";
    public static final String RESP_BLE_CONFIG = "ble_config_resp";
}
