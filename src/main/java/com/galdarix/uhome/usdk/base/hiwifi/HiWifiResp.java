package com.galdarix.uhome.usdk.base.hiwifi;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Reply of the router's open API: code is the call's result (0 is success); for method calls
 * app_code is the method's own result and app_data its data (JSON text).
 */
public class HiWifiResp {

    /**
     * Both ints stay 0 when their key is absent, the same value that means success.
     */
    @JSONField(name = "code")
    private int code;

    @JSONField(name = "app_code")
    private int appCode;

    /**
     * Kept as raw JSON text; callers parse it themselves.
     */
    @JSONField(name = "app_data")
    private String appData;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getAppCode() {
        return appCode;
    }

    public void setAppCode(int appCode) {
        this.appCode = appCode;
    }

    public String getAppData() {
        return appData;
    }

    public void setAppData(String appData) {
        this.appData = appData;
    }
}
