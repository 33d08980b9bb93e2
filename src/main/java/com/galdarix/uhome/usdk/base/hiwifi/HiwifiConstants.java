package com.galdarix.uhome.usdk.base.hiwifi;

public class HiwifiConstants {

    private static final String CLIENT_HOST = "https://client.openapi.hiwifi.com";

    private static final String BIND_HOST = "https://m.hiwifi.com";

    /** 路由器信息查询URL */
    public static final String ROUTER_INFO_URL = "https://client.openapi.hiwifi.com/router_info?local=1";

    /** 本地Token生成URL */
    public static final String LOCAL_TOKEN_URL = "https://client.openapi.hiwifi.com/generate_iot_local_token?local=1";

    /** 网关绑定URL */
    public static final String IOT_BIND_URL = "https://m.hiwifi.com/api/Open/IotLocalBind";

    /** 网关通用调用URL */
    public static final String DEVICE_CALL_URL = "https://client.openapi.hiwifi.com/v1/call?dev_id=%s&sign=%s";

    /**
     * Connection mode values; local is 1 and remote is 4.
     */
    public static final int MODE_LOCAL = 1;

    public static final int MODE_REMOTE = 4;

    public static final String DEVICE_MODEL = "HC5661A";

    /**
     * Error codes returned by the router service, compared against its responses.
     */
    public static final int ERROR_ROUTER_OFFLINE = 100005;

    public static final int ERROR_TOKEN_EXPIRED = 100012;

    public static final int ERROR_BIND_FAILED = 100015;

    /**
     * The URL to call for one of the URLs above: its scheme and host are replaced by the setting
     * galdarix.hiwifi.client (client.openapi.hiwifi.com) or galdarix.hiwifi.bind (m.hiwifi.com),
     * read at each call; without the setting the URL stays as it is.
     */
    public static String resolve(String url) {
        if (url.startsWith(CLIENT_HOST)) {
            return System.getProperty("galdarix.hiwifi.client", CLIENT_HOST) + url.substring(CLIENT_HOST.length());
        }
        if (url.startsWith(BIND_HOST)) {
            return System.getProperty("galdarix.hiwifi.bind", BIND_HOST) + url.substring(BIND_HOST.length());
        }
        return url;
    }
}
