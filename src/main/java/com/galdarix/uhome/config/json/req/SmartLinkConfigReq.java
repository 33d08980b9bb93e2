/*
 * Carries the settings for a smartlink configuration request and turns them into a JSON message.
 * The setters for apSsid and apPassword check length before storing, so a bad value throws and
 * leaves the field as it was; the other setters store whatever they get. buildJson converts the
 * whole object, with JSON names fixed by the @JSONField annotations, and wraps it under the
 * smartlink_config_req key.
 */
package com.galdarix.uhome.config.json.req;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.galdarix.uhome.config.exception.ConfigErrorException;
import com.galdarix.uhome.usdk.base.api.ErrorConst;
import com.galdarix.uhome.usdk.base.api.uSDKError;
import com.galdarix.uhome.usdk.base.json.BasicReq;

import java.util.ArrayList;

public class SmartLinkConfigReq extends BasicReq {
    @JSONField(name = "apSsid")
    private String apSsid;

    @JSONField(name = "apPassword")
    private String apPassword;

    @JSONField(name = "seedId")
    private int seedId;

    @JSONField(name = "devId")
    private String devId;

    @JSONField(name = "typeId")
    private ArrayList<String> typeId;

    @JSONField(name = "timeout")
    private int timeout;

    @JSONField(name = "security")
    private int security;

    public int getSecurity() {
        return security;
    }

    public void setSecurity(int security) {
        this.security = security;
    }

    public String getApSsid() {
        return apSsid;
    }

    public void setApSsid(String apSsid) {
        // TextUtils.isEmpty is true for both null and an empty string, so either one throws here.
        if (TextUtils.isEmpty(apSsid)) {
            throw new IllegalArgumentException("apSid should not be null");
        }
        // Length counts UTF-16 chars: a 32-char SSID is kept, a 33-char one throws.
        if (apSsid.length() > 32) {
            throw new IllegalArgumentException("apSsid length Illegal : " + apSsid);
        }
        this.apSsid = apSsid;
    }

    public String getApPassword() {
        return apPassword;
    }

    public void setApPassword(String apPassword) {
        // Null is turned into an empty string so the length checks below never meet null, and a
        // null argument ends up stored as "".
        if (null == apPassword) {
            apPassword = "";
        }
        // Allowed lengths are 0 or 8 to 64: "" passes, "abc" (3) fails, a 64-char value passes,
        // and 65 chars fail.
        if (apPassword.length() > 64 || (apPassword.length() < 8 && apPassword.length() != 0)) {
            uSDKError uSDKError = ErrorConst.ERR_USDK_PASSWORD_LENGTH_INVALID.toError();
            uSDKError.setFailureReason("apPassword length Illegal : " + apPassword);

            // Unlike the SSID checks, a bad password throws ConfigErrorException carrying the
            // password-length error, with the rejected value in its failure reason.
            throw new ConfigErrorException(uSDKError);
        }
        this.apPassword = apPassword;
    }

    public int getSeedId() {
        return seedId;
    }

    public void setSeedId(int seedId) {
        this.seedId = seedId;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public ArrayList<String> getTypeId() {
        return typeId;
    }

    public void setTypeId(ArrayList<String> typeId) {
        this.typeId = typeId;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    @Override
    public String buildJson() {
        JSONObject json = new JSONObject();
        json.put("smartlink_config_req", JSON.toJSON(this));
        return json.toJSONString();
    }

    @Override
    public String toString() {
        return "SmartLinkConfigReq{" +
                "sn=" + getSn() +
                ", apSsid=" + apSsid +
                ", apPassword=" + apPassword +
                ", devId=" + devId +
                "," +
                " typeId=" + typeId +
                ", timeout=" + timeout +
                ", security=" + security +
                '}';
    }
}
