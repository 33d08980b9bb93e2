/*
 * Holds the protocol name strings used to register and match messages, plus the device
 * online-state names. Request and response names come in pairs that differ only in the _req or
 * _resp suffix. DeviceStateNotify checks incoming states against ONLINE_STATE_PATTERN, replaces
 * CONNECT_FAILED with OFFLINE and adds ONLINE_STATE_PREFIX before storing the result.
 */
package com.galdarix.uhome.control.base.json;

public class ProtocolConst {

    // 请求协议类型
    public static final String REQ_DEVICE_OPER = "device_oper_req";
    /**
     * Each request name has a response name here that is the same text with _resp in place of
     * _req.
     */
    public static final String REQ_DEVICE_ATTR_READ = "device_attr_read_req";
    public static final String REQ_DEVICE_ATTR_WRITE = "device_attr_write_req";
    public static final String REQ_DEVICE_SET_GATEWAY = "device_set_gateway_req";
    public static final String REQ_DEVICE_BIND_INFO = "device_bind_info_req";
    public static final String REQ_DEVICE_GET_NETWORK_QUALITY = "device_get_network_quality_req";
    public static final String REQ_DEVICE_GET_CACHE_PROPERTY = "device_get_all_property_from_cloud_cache_req";
    public static final String REQ_DEVICE_GET_CACHE_ALARM = "device_get_all_alarm_from_cloud_cache_req";
    public static final String REQ_CLOUD_BIND_DEVICE = "cloud_bind_device_req";
    /**
     * Unlike the other request names, this one has no _resp counterpart defined in this class.
     */
    public static final String REQ_CLOUD_GET_DEVICE_LIST = "cloud_get_device_list_req";

    // 应答协议类型
    public static final String RESP_DEVICE_OPER = "device_oper_resp";
    /**
     * These response and notify names are the keys ControlBaseProtocol registers with
     * ProtocolProcessor.
     */
    public static final String RESP_DEVICE_ATTR_READ = "device_attr_read_resp";
    public static final String RESP_DEVICE_ATTR_WRITE = "device_attr_write_resp";
    public static final String RESP_DEVICE_SET_GATEWAY = "device_set_gateway_resp";
    public static final String RESP_DEVICE_BIND_INFO = "device_bind_info_resp";
    public static final String RESP_DEVICE_GET_NETWORK_QUALITY = "device_get_network_quality_resp";
    public static final String RESP_DEVICE_GET_CACHE_PROPERTY = "device_get_all_property_from_cloud_cache_resp";
    public static final String RESP_DEVICE_GET_CACHE_ALARM = "device_get_all_alarm_from_cloud_cache_resp";
    public static final String RESP_CLOUD_BIND_DEVICE = "cloud_bind_device_resp";

    // 通知协议类型
    public static final String NOTIFY_DEVICE_ALARM = "device_alarm_notify";
    public static final String NOTIFY_DEVICE_ATTR = "device_attr_notify";
    public static final String NOTIFY_DEVICE_STATE = "device_state_notify";

    // 子设备列表
    public static final String SUB_DEVICE_LIST = "subdeviceList";


    /**
     * These are the raw states a device state notify may carry.
     */
    public static final String ONLINE_STATE_CONNECT_FAILED = "CONNECT_FAILED";
    public static final String ONLINE_STATE_CONNECTING = "CONNECTING";
    public static final String ONLINE_STATE_CONNECTED = "CONNECTED";
    /**
     * OFFLINE is not accepted by the pattern below; it is only produced by replacing
     * CONNECT_FAILED.
     */
    public static final String ONLINE_STATE_OFFLINE = "OFFLINE";

    /**
     * Prepended to the stored state, so "CONNECTED" is kept as "STATUS_CONNECTED".
     */
    public static final String ONLINE_STATE_PREFIX = "STATUS_";
    /**
     * Used with String.matches, which needs the whole input to match, so only the three exact
     * names pass; "OFFLINE", "connected" or "CONNECTEDX" all fail.
     */
    public static final String ONLINE_STATE_PATTERN =
            String.format("^%s|%s|%s$",
                    ONLINE_STATE_CONNECT_FAILED,
                    ONLINE_STATE_CONNECTING,
                    ONLINE_STATE_CONNECTED);

}
