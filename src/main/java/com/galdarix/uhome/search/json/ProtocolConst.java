package com.galdarix.uhome.search.json;

/**
 * 协议常量
 */
public class ProtocolConst
{
    /**
     * 设备删除通知
     */
    public static final String NOTIFY_DEVICE_DELETE = "device_del";

    /**
     * 设备更新通知
     */
    public static final String NOTIFY_DEVICE_UPDATE = "device_update";

    /**
     * 配置结果通知
     */
    public static final String NOTIFY_SMART_ACK = "smartlink_ack_notify";
}
