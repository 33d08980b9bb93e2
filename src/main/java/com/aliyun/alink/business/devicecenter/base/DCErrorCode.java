package com.aliyun.alink.business.devicecenter.base;

import com.alibaba.fastjson.JSONObject;

/**
 * Error of a discovery or provisioning step: a code per kind (codeName), a finer subcode, a
 * message and whatever the step adds as extra (usually its state).
 */
public class DCErrorCode {
    public String codeName = null;
    public int code = 0;
    public int subcode = 0;
    public String msg = null;
    public Object extra = null;

    public DCErrorCode(String codeName, int code) {
        this.codeName = codeName;
        this.code = code;
    }

    /**
     * Each factory returns a new object. The setters change it in place, so a shared instance
     * would carry msg and extra between errors.
     */
    public static DCErrorCode NETWORK_ERROR() {
        // Codes run 601 to 605, one per codeName.
        return new DCErrorCode("NETWORK_ERROR", 601);
    }

    public static DCErrorCode PARAMS_ERROR() {
        return new DCErrorCode("PARAMS_ERROR", 602);
    }

    public static DCErrorCode SERVER_FAIL() {
        return new DCErrorCode("SERVER_FAIL", 603);
    }

    public static DCErrorCode SDK_ERROR() {
        return new DCErrorCode("SDK_ERROR", 604);
    }

    public static DCErrorCode TIMEOUT() {
        return new DCErrorCode("TIMEOUT", 605);
    }

    /**
     * Setters return this for chaining.
     */
    public DCErrorCode setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public DCErrorCode setSubcode(int subcode) {
        this.subcode = subcode;
        return this;
    }

    public DCErrorCode setExtra(Object extra) {
        this.extra = extra;
        return this;
    }

    @Override
    public String toString() {
        return JSONObject.toJSONString(this);
    }
}
