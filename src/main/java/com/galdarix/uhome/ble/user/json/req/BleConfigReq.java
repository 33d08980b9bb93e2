/*
 * Builds the outgoing configuration request for a BLE device, checks its inputs in the setters and
 * serialises itself under one named key. BleConfigService fills it through the setters inside a
 * try block. Any exception thrown here therefore becomes an invalid-parameter result instead of a
 * send.
 */
package com.galdarix.uhome.ble.user.json.req;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.galdarix.uhome.usdk.base.json.BasicReq;

public class BleConfigReq extends BasicReq {
    @JSONField(name = "bleDevId")
    private String bleDevId;
    @JSONField(name = "bssid")
    private String bssid;
    @JSONField(name = "password")
    private String password;
    @JSONField(name = "ssid")
    private String ssid;
    @JSONField(name = "token")
    private String token;
    @JSONField(name = "traceId")
    private String traceId;

    /**
     * Wraps the fields in an outer object, giving the shape {"ble_config_req": {...}}. The inner
     * keys come from the JSONField names.
     */
    public String buildJson() {
        JSONObject builder = new JSONObject();
        builder.put("ble_config_req", JSON.toJSON(this));
        return builder.toJSONString();
    }

    public String getBleDevId() {
        return this.bleDevId;
    }

    public void setBleDevId(String bleDevId) {
        // A null ID is rejected. Any other value, including an empty one, is upper-cased and
        // stored.
        if (bleDevId == null) {
            throw new IllegalArgumentException("BleConfigReq bleDevId is null");
        }
        this.bleDevId = bleDevId.toUpperCase();
    }

    public String getSsid() {
        return this.ssid;
    }

    public void setSsid(String ssid) {
        // Checks run in order: null or empty throws first, then a length over 32 throws. For
        // example, a 32-character ssid passes and a 33-character one fails.
        if (TextUtils.isEmpty(ssid)) {
            throw new IllegalArgumentException("ssid should not be null");
        }
        if (ssid.length() > 32) {
            throw new IllegalArgumentException("ssid length Illegal : " + ssid);
        }
        this.ssid = ssid;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        // Null becomes an empty string before the length check, so the stored password is never
        // null after this setter. Lengths up to 64 pass, and 65 throws.
        if (password == null) {
            password = "";
        }
        if (password.length() > 64) {
            throw new IllegalArgumentException("password length Illegal : " + password);
        }
        this.password = password;
    }

    public String getBssid() {
        return this.bssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTraceId() {
        return this.traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    /**
     * Any set password is shown as six asterisks, and token and traceId are not included.
     */
    public String toString() {
        return "BleConfigReq{bleDevId=" + this.bleDevId + ", ssid=" + this.ssid + ", bssid=" + this.bssid +
            ", password=" + (this.password == null ? "null" : "******") + "}";
    }
}
