/*
 * Lists SDK error codes with their descriptions and converts between integer ids, enum constants
 * and uSDKError objects. A static map built once from the declared ids resolves lookups. An id
 * missing from the map is reported through ERR_INTERNAL, whose id is overwritten with the unknown
 * value and logged. Enum constants are single shared instances, so the setters for id, info and
 * secondErrorId change that constant for every holder, and lookups themselves write secondErrorId.
 * toError copies a constant's current id and info into a new uSDKError.
 */
package com.galdarix.uhome.usdk.base.api;

import com.galdarix.library.common.logger.uSDKLogger;

import java.util.HashMap;

public enum ErrorConst {

    //------------------------------------通用错误码定义---------------------
    RET_USDK_OK(0, "接口执行成功"),
    ERR_USDK_INVALID_PARAM(-10001, "无效参数错误"),
    ERR_USDK_UNSTARTED(-10002, "SDK未启动"),
    ERR_USDK_TIMEOUT(-10003, "接口执行超时"),
    ERR_USDK_RUN_TIME_CONSUMING_OPERATION_ON_MAIN_THREAD(-10004, "主线程执行耗时操作"),
    ERR_USDK_NOT_CALL_INIT(-10005, "未调用SDK初始化"),
    ERR_INTERNAL(-10006, "内部错误"),
    ERR_USDK_ALREADY_STOPPED(-10007, "SDK已经停止"),
    ERR_USDK_CLOUD_COMMON_ERROR(-10008, "云平台通用错误"),
    ERR_USDK_INVALID_COMMAND(-10009, "非法命令"),
    ERR_MODULE_UNSTARTED(-10010, "模块未启动"),
    ERR_MODULE_STOPPED(-10011, "模块已经停止"),
    ERR_USDK_APPID_APPKEY_NULL(-10012, "APPID或APPKEY为空"),
    ERR_USDK_SSID_NOT_MATCHING(-10013, "SSID不匹配"),

    //-----------------------------路由器类相关定义-----------------------------
    ERR_USDK_START_FAILED(-12001, "SDK启动失败"),
    ERR_USDK_STARTING(-12002, "SDK正在启动"),
    ERR_USDK_ROUTER_VERSION_TOO_LOW(-12003, "路由器版本过低"),
    ERR_USDK_ROUTER_TYPE_UNSPPORTED(-12004, "路由器型号不支持"),

    //-----------------------------设备类相关定义-----------------------------
    ERR_USDK_REMOTE_DEVICE_DUPLICATE(-13001, "远程设备重复"),
    ERR_USDK_REMOTE_DEVICE_NOT_EXIST(-13002, "远程设备不存在"),
    ERR_USDK_WIFI_NOT_ENABLE(-13003, "WIFI未打开"),

    ERR_USDK_DEVICE_SCANNING(-13004, "正在扫描设备"),
    ERR_USDK_DEVICE_SCANNER_LISTENER_NOT_REGIST(-13005, "未注册设备扫描监听器"),
    ERR_USDK_DEVICE_CONFIG_IN_PROGRESS(-13006, "设备正在配置中"),
    ERR_USDK_CONFIG_BE_CANCELED(-13007, "配置被取消"),
    ERR_USDK_CONFIG_OK_BUT_NOT_FIND_DEVICE(-13009, "配置完成,但未找到上线设备"),
    ERR_USDK_CONFIG_OK_BUT_NETWORK_NOT_SWITCH_TO_CONFIG_SSID(-13010, "配置完成,但当前网络未切换到配置SSID上"),
    ERR_USDK_DEVICE_UPLUSID_INVALID(-13011, "无效的uplusID"),

    ERR_USDK_TIMEOUT_WITHOUT_GETCONFIGINFO_ACK(-13012, "首次执行GetConfigInfo未收到结果已超时"),
    ERR_USDK_TIMEOUT_WITHOUT_SOFTAPCONFIG_ACK(-13013, "首次执行SoftApConfig未收到结果已超时"),
    ERR_USDK_SOFTAP_CONFIG_IS_CANCELED_BY_USER(-13014, "softap配置被用户主动取消"),
    ERR_USDK_DEVICE_UPLUSID_NOT_MATCH(-13015, "uplusID不匹配"),
    ERR_USDK_CURRENT_SSID_IS_NOT_IOT(-13016, "softap配置未连接到设备热点"),

    ERR_USDK_SOFTAP_CONFIG_NOT_RECEIVE_ACK_BUT_SSID_CHANGED(-13017, "softap配置下发信息未收到ACK，但SSID已变化"),
    ERR_USDK_NOT_RECV_SOFTAP_ACK_AND_NOT_FIND_DEVICE(-13018, "softap配置未收到ACK, 且未找到上线设备"),
    ERR_USDK_NOT_RECV_SOFTAP_ACK_AND_NOT_SWITCH_TO_CONFIGED_SSID(-13019, "softap配置未收到ACK, 且网络未切换到配置的SSID上"),
    ERR_USDK_PASSWORD_LENGTH_INVALID(-13020, "密码长度不符合要求"),
    ERR_USDK_BLE_NOT_OPEN(-13021, "蓝牙未打开"),

    ERR_USDK_NOT_RECV_ACK(-13022, "未收到ACK"),

    //---------------------------------通信类相关部分---------------------------------------

    //-----------------------------对内定义------------------------------
    ERR_USDK_DEVICE_ALREADY_CONNECTED(-14001, "设备已连接"),
    ERR_USDK_DEVICE_READ_ATTR(-14002, "读取设备属性异常"),
    ERR_USDK_DEVICE_NOT_CONNECT(-14003, "设备未连接"),
    ERR_USDK_DEVICE_NOT_CONNECTED(-14004, "设备未连接成功或未就绪"),
    ERR_USDK_SUBDEVICE_DO_NOT_NEED_CONNECT(-14006, "子机设备不需要连接"),
    ERR_USDK_DEVICE_IS_BUSY(-14007, "设备状态繁忙"),
    ERR_USDK_DEVICE_NOT_LOCAL(-14009, "设备不是本地设备"),

    ERR_USDK_CALL_CONNECT_TO_GATEWAY_INTERFACE_FIRST(-14010, "请先调用connectToGateway接口"),

    ERR_USDK_DEVICE_IS_OFFLINE(-14017, "设备离线"),

    ERR_USDK_GATEWAY_IS_CONNECTED(-14018, "云平台已连接，切换用户需先断开云平台连接，再使用新token连接云平台"),

    //---------------------------------控制相关部分------------------------------------------
    ERR_USDK_NOT_SUPPORT(-14020, "不支持的操作"),


    //---------------------------------network类接口错误码定义------------------------------------------
    ERR_USDK_DEVICE_NOT_NETQUALITY(-14021, "设备没有网络信号质量指标"),
    ERR_USDK_DEVICE_NOT_GET_NETQUALITY(-14022, "未获取到网络信号质量指标"),

    //---------------------------------授权接口定义------------------------------------------
    ERR_USDK_DEVICE_UNSUPPORTED_AUTHORIZE(-14023, "设备不支持授权"),
    ERR_USDK_DEVICE_AUTHORIZE_ERROR(-14024, "授权失败"),
    ERR_USDK_DEVICE_AUTHORIZE_INVALID_ERROR(-14025, "取消授权失败"),
    ERR_USDK_DEVICE_QUERY_AUTHORIZE_STATUS_FAILURE(-14026, "查询设备授权状态失败"),

    //deviceManager类接口错误码定义-------------------------------------------------
    ERR_USDK_DEVICE_NOT_FOUND(-14028, "找不到设备"),
    ERR_USDK_DEVICE_REMOTE_STATE_NOT_READY(-14029, "远程未就绪"),

    // ble
    ERR_USDK_BLE_CHARACTERISTICS_NOT_FOUND(-14030, "未找到指定的蓝牙属性"),
    ERR_USDK_BLE_OPERATION_NOT_SUPPORT(-14031, "该操作不支持"),

    // network
    ERR_USDK_NETWORK_IS_NONE(-14032, "网络开关被关闭"),
    ERR_USDK_NETWORK_IS_SWITCHED(-14033, "发生了切网"),

    ERR_USDK_PHONE_IS_OFFLINE(-14035, "手机离线"),

    //--------------------------------链式跟踪类错误码定义------------------------------------------
    ERR_USDK_TRACE_IS_NOT_STARTED(-15001, "链式跟踪未创建起点"),
    ERR_USDK_TRACE_NODE_DUPLICATED(-15002, "链式跟踪重复打点"),
    ERR_USDK_TRACE_NODE_STEP_DISORDER(-15003, "链式跟踪打点顺序错误"),

    //--------------------------------绑定相关错误码定义---------------------------------------------
    //BindMgr类接口错误码定义
    ERR_USDK_DEVICE_IS_IN_BINDING(-16001, "设备正在绑定中"),
    ERR_USDK_DEVICE_IS_NOT_IN_BINDING(-16002, "设备不在绑定中"),
    ERR_USDK_BIND_DEVICE_IS_CANCELED(-16003, "设备绑定已取消"),
    ERR_USDK_GET_BINDINFO_TIMEOUT(-16004, "uSDK获取设备绑定信息超时"),
    ERR_USDK_BIND_DEVICE_TIMEOUT(-16005, "uSDK绑定设备超时"),
    ERR_USDK_BIND_DEVICE_ERROR(-16006, "设备绑定失败"),

    //--------------------------------UGW相关错误码定义---------------------------------------------
    ERR_USDK_UGW_DEVICE_ADDING(-17001, "UWG设备正在添加"),
    ERR_USDK_UGW_DEVICE_ALREADY_ADD(-17002, "UGW设备已经添加"),
    ERR_USDK_UGW_HOST_DEVICE_NOT_ADD(-17003, "主机设备未添加"),

    //--------------------------------ping错误码定义--------------------------------------------------
    ERR_USDK_PING_IS_IN_WORKING(-18001, "ping正在进行中"),
    ERR_USDK_PING_IS_STOPED(-18002, "ping被中断"),

    //---------------------------------httpDns错误码定义----------------------------------------------
    ERR_USDK_HTTP_DNS_ERROR(-19001, "域名解析错误");



    /**
     * Keys are the ids as declared, captured once in the static block; later setErrorId calls do
     * not update the keys, so a lookup still finds a constant by its original id.
     */
    private static HashMap<Integer, ErrorConst> mMap = new HashMap<>();

    static {
        // Runs after every constant is constructed, since enum constants are initialised before
        // other static code; if an id were repeated, only the last constant declared with it would
        // stay in the map.
        for (ErrorConst ec : ErrorConst.values()) {
            mMap.put(ec.errorId, ec);
        }
    }

    /**
     * Mutable even though it belongs to an enum constant: setErrorId and the ERR_INTERNAL fallback
     * below rewrite it at run time.
     */
    private int errorId;
    private String errorInfo;

    /**
     * Extra code attached by lookups; it starts at 0 and is overwritten by every getErrorConstById
     * call that returns this constant.
     */
    private int secondErrorId;

    public void setSecondErrorId(int secondErrorId) {
        this.secondErrorId = secondErrorId;
    }

    public int getSecondErrorId() {
        return this.secondErrorId;
    }

    ErrorConst(int id, String info) {
        errorId = id;
        errorInfo = info;
    }

    //设置错误码ID
    public void setErrorId(int errorId) {
        this.errorId = errorId;
    }

    //获取错误码ID
    public int getErrorId() {
        return errorId;
    }

    //设置错误码信息
    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    //获取错误码信息
    public String getErrorInfo() {
        return errorInfo;
    }

    //通过原始默认值获取枚举
    @Deprecated
    public static ErrorConst getErrorConstById(int id) {
        // Passes 0, so whichever constant is returned has its secondErrorId reset to 0.
        return getErrorConstById(id, 0);
    }

    //通过原始默认值获取内部错误枚举
    public static ErrorConst getCustomInternalErrorConst(int secondErrorId) {
        // The lookup uses the declared id of ERR_INTERNAL, so it finds ERR_INTERNAL and restores
        // that id even if an unknown id was stored on it earlier.
        return getErrorConstById(-10006, secondErrorId);
    }

    //通过原始默认值获取枚举，未知错误码写入ERR_INTERNAL
    public static ErrorConst getErrorConstById(int id, int secondErrorId) {
        // Starts from ERR_INTERNAL so that an unknown id still yields a usable constant.
        ErrorConst ec = ErrorConst.ERR_INTERNAL;
        if (mMap.get(id) == null) {
            // Worked case: looking up id -99 with secondErrorId 3 leaves ERR_INTERNAL with errorId
            // -99 and secondErrorId 3, so toError then produces code -99.
            ec.setErrorId(id);
            uSDKLogger.e("internal uSDK error id :" + id);
        } else {
            ec = mMap.get(id);
            // When the declared id -10006 is looked up, this sets ERR_INTERNAL back to -10006
            // after an earlier unknown id changed it; other constants keep whatever id they
            // currently hold.
            if (ec == ErrorConst.ERR_INTERNAL) ec.setErrorId(id);
        }
        ec.setSecondErrorId(secondErrorId);
        return ec;
    }

    //动态设置自定义错误信息
    public static ErrorConst getCustomErrorConst(int id, String info) {
        // Uses the one-argument lookup, so secondErrorId becomes 0. It then replaces the
        // description on the shared constant, so with an unknown id later toError calls on
        // ERR_INTERNAL also carry this text.
        ErrorConst ec = getErrorConstById(id);
        ec.setErrorInfo(info);
        return ec;
    }


    /**
     * 生成Error.
     *
     * @return error instance/错误实例.
     */
    public uSDKError toError() {

        final uSDKError error = new uSDKError();

        // Reads through the getters, so any id or info set earlier on this constant, including the
        // ERR_INTERNAL fallback, shows up in the returned error.
        error.setCode(getErrorId());
        error.setDescription(getErrorInfo());

        return error;
    }


}
