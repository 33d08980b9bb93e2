/*
 * Fixed short string tags, one for each message kind named by its constant; the class holds no
 * state or behaviour.
 */
package com.galdarix.uhome.control.base.model;

public class MessageTags {
    public static final String CONTROL_TAG = "CTL";
    public static final String READ_TAG = "RD";
    public static final String WRITE_TAG = "WT";
    public static final String OPERATE_TAG = "OP";
    public static final String NOTIFY_TAG = "NTF";
    public static final String ATTR_TAG = "ATTR";
    public static final String ALARM_TAG = "ALM";
    public static final String BASE_INFO_TAG = "BASE-INF";
    public static final String DEVICE_LIST_TAG = "DEV-LIST";
    public static final String DEVICE_STATE_TAG = "DEV-STATE";
}
