/*
 * Collects static constants used across the SDK: numeric limits and counts, key names, command
 * names, connection mode names and, in the nested ErrorCodes class, negative integer result codes.
 * Nothing here holds state or runs logic. Every field is a compile-time constant, so classes
 * compiled against it carry the value inlined and must be recompiled after a change.
 */
package com.galdarix.uhome.usdk.base;

/**
 * 全局通用常量
 */

public class UsdkConstants {

    /**
     * 协议版本
     */
    public static final int PROTOCOL_VERSION = 2;

    /**
     * 端口号
     */
    public static final int PORT_NUMBER = 129;

    /**
     * uSDK包名
     */
    public static final String USDK_PACKAGE = "com.galdarix.uhome.usdk";

    public static final String SMART_PACKAGE = "com.galdarix.uhome.smart";

    /**
     * The value repeats the constant's own name, as with APP_ID and APP_KEY below.
     */
    public static final String SERVER_TYPE = "SERVER_TYPE";

    /**
     * APPID
     */
    public static final String APP_ID = "APP_ID";

    /**
     * APPKEY
     */
    public static final String APP_KEY = "APP_KEY";

    /**
     * Kept apart from CONFIG_RETRY_COUNT; both are 5, but changing one leaves the other as it is.
     */
    public static final int RETRY_COUNT = 5;

    public static final int MAX_CONNECTIONS = 10;

    public static final int PAGE_STEP = 2;

    public static final int SCAN_TIMEOUT_SECONDS = 15;

    public static final int CONFIG_RETRY_COUNT = 5;

    public static final int HEARTBEAT_INTERVAL = 120;

    public static final int PING_COUNT = 15;

    /**
     * 读取设备所有时报
     */
    public static final String GET_ALL_ALARM  = "getAllAlarm";

    /**
     * 读取设备所有状态数据点
     */
    public static final String GET_ALL_PROPERTY = "getAllProperty";

    /**
     * 链路跟踪最小可接受打点间隔时间
     */
    public static final int TRACE_STEP_LIMIT = 3;

    /**
     * 链路跟踪最大返回结果
     */
    public static final int MAX_RESULTS = 7;

    /**
     * 时报get命令时报数量限制
     */
    public static final int ALARM_LIMIT = 8;

    /**
     * 下发命令标志
     */
    public static final int MODE_FLAG = 1;

    /**
     * The zero counterpart of MODE_FLAG, which is 1.
     */
    public static final int MODE_NONE = 0;

    /**
     * mqtt通道查询&设置token
     */
    public static final String MQTT_UGW_AUTH = "mqttUGWAuth";

    /**
     * 本地模式
     */
    public static final String LOCAL_MODE = "local";

    /**
     * 云模式
     */
    public static final String CLOUD_MODE = "cloud";

    /**
     * ugw模式
     */
    public static final String UGW_MODE = "ugw";

    /**
     * ble模式
     */
    public static final String BLE_MODE = "ble";

    /**
     * 实体模式
     */
    public static final String NOUMENON_MODE = "noumenon";

    /**
     * None of these codes matches an ErrorConst id, so passing one to ErrorConst.getErrorConstById
     * yields ERR_INTERNAL with its id set to that code.
     */
    public static final class ErrorCodes {

        public static final int RET_FAILURE = -1;
        public static final int RET_TIMEOUT = -2;
        public static final int RET_NOT_FOUND = -1001;
        public static final int RET_NOT_ALLOWED = -1002;

        // for ble
        public static final int RET_BIND_FAILED = -21103;

        // for cloud
        public static final int RET_AUTH_FAILED = -21011;//认证失败
        public static final int RET_AUTH_CANCELED = -21017;//认证取消

        // dns error
        public static final int RET_DNS_FAILED = -21954;

    }

}
