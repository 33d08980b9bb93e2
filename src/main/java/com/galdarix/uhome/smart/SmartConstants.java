/*
 * Holds shared regex patterns that accept only uppercase letters and digits, plus integer size,
 * count and timeout values.
 */
package com.galdarix.uhome.smart;

public class SmartConstants {

    public static final String NAME_PATTERN = "[A-Z0-9]{1,16}";

    /**
     * Exactly 12 uppercase letters or digits, so "GHIJKL123456" matches here but fails
     * HEX_12_PATTERN, which allows only A–F and 0–9.
     */
    public static final String DEV_ID_PATTERN = "[A-Z0-9]{12}";

    public static final String ALNUM_32_PATTERN = "[A-Z0-9]{1,32}";

    public static final String HEX_12_PATTERN = "[A-F0-9]{12}";

    public static final int SIZE_16 = 16;


    public static final int TIMEOUT_SECONDS_60 = 60;

    public static final int COUNT_20 = 20;



    public static final int TIMEOUT_SECONDS_120 = 120;

    public static final int TIMEOUT_SECONDS_30 = 30;

    public static final int COUNT_10 = 10;

    public static final int RETRY_TIMEOUT_120 = 120;
}
