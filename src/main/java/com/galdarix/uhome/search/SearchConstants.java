package com.galdarix.uhome.search;

import com.galdarix.uhome.usdk.base.UsdkConstants;

/**
 * Groups the search module's name with the log type tags that pass to uSDKLogger to label its log
 * lines.
 */
public class SearchConstants extends UsdkConstants {
    /**
     * Module name.
     */
    public static final String SEARCH_MODULE = "SEARCH";

    /**
     * Log type <code>SCK</code>.
     */
    public static final String SMART_CONFIG_ACK_TYPE = "SCK";

    /**
     * Log type <code>LO</code>.
     */
    public static final String DEVICE_LOG_TYPE = "LO";

    /**
     * Log type <code>SCA</code>.
     */
    public static final String SMART_CONFIG_ACTION = "SCA";
}
