/*
 * Holds the string and integer constants the account SDK shares: relative endpoint paths, two base
 * addresses that system properties can override, fixed request values, cloud return codes and
 * local error codes. HttpRequestImpl compares replies against the RETCODE_ and ERR_ values here,
 * so changing one of them changes how a reply is classified and reported to listeners.
 */
package com.galdarix.uhome.account.api;

public class Const {

    public static final String SEND_BIND_MOBILE_CODE = "/openapi/v2/user/sendBindMobileCode";
    public static final String BIND_DEVICES = "/openapi/v2/device/bind";
    public static final String UNBIND_DEVICES = "/openapi/v2/device/unbind";
    public static final String UPDATE_NICKNAME = "/openapi/v2/device/updateNickname";
    public static final String LOGOUT = "/openapi/v2/user/logout";
    public static final String BIND_MOBILE = "/openapi/v2/user/bindMobile";
    public static final String GET_BASE = "/openapi/v2/user/getBase";

    public static final String CAPTCHA_URL = "/uam/v1/security/captcha";       //获取图片验证码
    public static final String BIND_DEVICE = "/uds/v1/protected/bindDevice";  //设备绑定
    //设备解绑
    public static final String UNBIND_DEVICE = "/uds/v1/protected/{deviceId}/unbindDevice";
    public static final String GET_BASE_INFO = "/stdudse/v1/protected/getBaseInfo";//获取用户基本信息（服务地址）

    public static final String LOGIN_URL = "/openapi/v2/user/login"; //使用账户密码直接登录
    public static final String REGISTER_URL = "/uam/v1/security/register";
    public static final String REGISTE_RAND_LOGIN = "/openapi/v2/user/registerAndlogin";//注册并登录
    public static final String DEVICELIST_URL = "/openapi/v2/device/queryList";
    public static final String ACTIVATION_CODE = "/openapi/v2/user/applyActivationCode";//发送短信验证码
    /**
     * Read once, when Const is first initialised; the galdarix.account.uws system property must be
     * set before then, or the default stays for the life of the process.
     */
    public static final String UWS_URL = System.getProperty("galdarix.account.uws", "https://devices.example");
    public static final String LOGIN_URL_GEA = "/uam/v1/security/login";
    public static final String LOGOUT_GEA = "/uam/v1/security/logout";

    public static final Boolean IS_HTTPS = true;
    public static final String DEVICELIST_URL_GEA = "/uds/v1/protected/deviceinfos";


    /**
     * Same rule as UWS_URL: galdarix.account.main is read only once, when the class is
     * initialised.
     */
    public static final String MAIN_URL = System.getProperty("galdarix.account.main", "https://gateway.example:6503"); //顶层域名地址

    public static final String RESET_PASSWOED = "http://mobile.example/ids/mobile/find-pwd-loginName.jsp?fromApp=yes";
    public static final String MODIFY_PASSWORD = "http://account.example/cnmobile/services_supports/profile/safesetup.shtml";


    public static final String APP_TIMEZONE = "+8";
    public static final String APP_SEQUENCEID = "20160718155925000009";
    public static final String APP_LANGUAGE = "zh-cn";
    public static final String RETCODE_INVALID_PARAM = "B00002-00002";
    /**
     * HttpRequestImpl treats a reply as successful only when its retCode equals this exact string.
     */
    public static final String RETCODE_SUCCESS = "00000";
    /**
     * HttpRequestImpl rewrites this code on the parsed reply model to RETCODE_INVALID_PARAM.
     */
    public static final String RETCODE_INVALID_PARAM_HAIER = "B00002-22100";
    public static final String RETCODE_TIMEOUT = "A00001-00011";
    public static final String RETCODE_RETURN_NULL = "A00001-01003";

    public static final String HTTP_REQUEST_TYPE_POST = "POST";//HTTP请求方式
    public static final String HTTP_REQUEST_TYPE_GET = "GET";

    public static final String DEVELOPER_URL = "DEVELOPER_URL";
    public static final String APP_ID = "APP_ID";
    public static final String APP_KEY = "APP_KEY";
    /**
     * Compared against the HTTP status code, not a retCode; a 403 reply is reported as a failure
     * built from the body's retCode and retInfo.
     */
    public static final int ERR_NERWORK_FORBIDDEN= 403;
    /**
     * The negative ERR_USDK_ codes are sent to listeners as strings built with + "", so -10004
     * arrives as "-10004".
     */
    public static final int ERR_USDK_INVALID_PARAM = -10001;
    /**
     * Reported when a reply body is empty or cannot be parsed into RespModel.
     */
    public static final int ERR_USDK_INVALID_RESP = -10002;
    /**
     * Fallback for transport errors whose cause is not a SocketTimeoutException; its retInfo is
     * the exception message.
     */
    public static final int ERR_USDK_OTHER = -10000;
    /**
     * Reported when the transport error's cause is a SocketTimeoutException.
     */
    public static final int ERR_USDK_NO_CONNECTION = -10004;
}
