/*
 * Configuration constants layered on UsdkConstants: timeouts and intervals in seconds (suffix
 * _SEC), size, retry and length limits, a list of error codes to ignore, and short tag strings.
 * Every value is a compile-time constant, so the compiler inlines it into callers and a change
 * takes effect there only after they are recompiled.
 */
package com.galdarix.uhome.config;

import com.galdarix.uhome.usdk.base.UsdkConstants;

public class ConfigConstants extends UsdkConstants {
    public static final int DISCOVER_TIMEOUT_SEC = 15;
    public static final int CONNECT_TIMEOUT_SEC = 60;
    public static final int SEND_TIMEOUT_SEC = 30;
    public static final int CONFIG_TIMEOUT_SEC = 120;
    public static final int QUERY_TIMEOUT_SEC = 60;
    public static final int RETRY_INTERVAL_SEC = 20;
    public static final int WAIT_TIMEOUT_SEC = 120;
    public static final int HEARTBEAT_INTERVAL_SEC = 90;
    public static final int ACK_TIMEOUT_SEC = 30;
    public static final int MAX_WAIT_SEC = 180;
    public static final int MAX_PAYLOAD_LEN = 200;
    public static final int MAX_RETRY_COUNT = 20;
    public static final int SCAN_TIMEOUT_SEC = 120;

    /**
     * SSID length bounds are 8 to 32, and password length is at most 64; nothing in this class
     * enforces them.
     */
    public static final int SSID_MAX_LEN = 32;
    public static final int SSID_MIN_LEN = 8;
    public static final int PASSWORD_MAX_LEN = 64;

    public static final int TOKEN_MIN_LEN = 32;
    public static final int TOKEN_MAX_LEN = 64;
    /**
     * Eight codes are joined by '|' in one string rather than held in an array.
     */
    public static final String ERROR_CODES_IGNORED = "A00001|A00002|A00003|A00004|A00005|-10003|G20908|G20910";

    @Deprecated
    public static final int LEGACY_TIMEOUT_SEC = 62;

    public static final String BLE_CONFIG_TAG = "CFG&BD";
    public static final String SMARTLINK_TAG = "SMLK";
    public static final String SOFTAP_TAG = "SFAP";
    public static final String NO_PASSWORD_TAG = "NOPWD";
    public static final String BD_INFO_TAG = "BD-INF";
    public static final String BD_TO_CLOUD_TAG = "BD2CLD";
}
