/*
 * Holds, as string constants, the notification names that ControlCloudProtocol.register passes to
 * ProtocolProcessor. Changing a value changes which incoming name is bound to which notify class.
 */
package com.galdarix.uhome.control.cloud.json;

/**
 * Json协议定义
 *
 */
public class ProtocolConst {

    /** 通道状态变化 */
    public static final String NOTIFY_CLOUD_STATE = "cloud_state_notify";

    /** 设备列表 */
    public static final String NOTIFY_CLOUD_DEVICE_LIST = "cloud_device_list_notify";

    /** 云端业务 */
    public static final String NOTIFY_CLOUD_BUSINESS = "cloud_business_notify";

    /** 设备绑定 */
    public static final String NOTIFY_DEVICE_BIND = "device_bind_notify";

    /** 设备解绑 */
    public static final String NOTIFY_DEVICE_UNBIND = "device_unbind_notify";

    /** 无效的token */
    public static final String NOTIFY_INVALID_TOKEN = "invalid_token_notify";

    /** 添加设备 */
    public static final String NOTIFY_DEVICE_ADD = "device_add_notify";

    /**
     * Name bound to CloudTraceCbNotify in ControlCloudProtocol.register.
     */
    public static final String NOTIFY_TRACE_CB = "cloud_trace_cb_notify";

    /** 设备连接状态 p2p*/
    public static final String NOTIFY_RESOURCE_CONNECT_STATE = "resource_connect_state_notify";

    /** 设备数据点上报 p2p*/
    public static final String NOTIFY_RESOURCE_DATA = "resource_data_notify";

    /** 设备事件点上报 p2p*/
    public static final String NOTIFY_RESOURCE_EVENT = "resource_event_notify";
}
