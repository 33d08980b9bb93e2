/*
 * Holds the values for a softap configuration request and renders them as JSON under the
 * softap_config_req key. Each String getter hands back an empty string in place of null, so
 * readers never get null from them. Only setSsid and setMainGatewayPort check their input,
 * throwing IllegalArgumentException before storing, so a rejected value leaves the old one in
 * place. toString hides the password and prints the other fields as stored.
 */
package com.galdarix.uhome.config.json.req;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.galdarix.uhome.usdk.base.json.BasicReq;

public class SoftapConfigReq extends BasicReq {
    @JSONField(name = "uplusId")
    private String uplusId;

    @JSONField(name = "password")
    private String password;

    @JSONField(name = "ssid")
    private String ssid;

    @JSONField(name = "mainGatewayDomain")
    private String mainGatewayDomain;

    @JSONField(name = "mainGatewayPort")
    private int mainGatewayPort;

    @JSONField(name = "security")
    private int security;

    @JSONField(name = "country")
    private String country;

    @JSONField(name = "traceId")
    private String traceId;

    @JSONField(name = "token")
    private String token;

    @JSONField(name = "bssid")
    private String bssid;

    public String getUplusId() {
        // An unset or null uplusId reads as ""; every String getter in this class follows the same
        // null-to-empty rule.
        return null == uplusId ? "" : uplusId;
    }

    public void setUplusId(String uplusId) {
        this.uplusId = uplusId;
    }

    public String getPassword() {
        return null == password ? "" : password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSsid() {
        return null == ssid ? "" : ssid;
    }

    public void setSsid(String ssid) {
        // Null and "" both fail here, so ssid can only be set to a non-empty value.
        if (TextUtils.isEmpty(ssid)) {
            throw new IllegalArgumentException("apSid should not be null");
        }
        // At most 32 chars: 32 passes, 33 throws.
        if (ssid.length() > 32) {
            throw new IllegalArgumentException("ssid length Illegal : " + ssid);
        }
        this.ssid = ssid;
    }

    public String getMainGatewayDomain() {
        return null == mainGatewayDomain ? "" : mainGatewayDomain;
    }

    public void setMainGatewayDomain(String mainGatewayDomain) {
        this.mainGatewayDomain = mainGatewayDomain;
    }

    public int getMainGatewayPort() {
        return mainGatewayPort;
    }

    public void setMainGatewayPort(int mainGatewayPort) {
        // Only negative ports are refused; 0 and any positive int, even above 65535, are stored.
        if (mainGatewayPort < 0) {
            throw new IllegalArgumentException("mainGatewayPort : " + mainGatewayPort);
        }
        this.mainGatewayPort = mainGatewayPort;
    }

    public int getSecurity() {
        return security;
    }

    public void setSecurity(int security) {
        this.security = security;
    }

    public String getCountry() {
        return null == country ? "" : country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getTraceId() {
        return null == traceId ? "" : traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getToken() {
        return null == token ? "" : token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getBssid() {
        return null == bssid ? "" : bssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    @Override
    public String buildJson() {
        JSONObject json = new JSONObject();
        json.put("softap_config_req", JSON.toJSON(this));
        return json.toJSONString();
    }

    @Override
    public String toString() {
        // toString reads the fields directly, not the getters, so unset fields print as null
        // rather than "". The password shows as null when unset and as ****** otherwise, and the
        // result ends with a trailing space.
        return "SoftapConfigReq{" +
                "sn=" + getSn() +
                ", uplusId=" + uplusId +
                ", ssid=" + ssid +
                ", password=" + (password == null ? null : "******") +
                ", mainGatewayDomain=" + mainGatewayDomain +
                ", mainGatewayPort=" + mainGatewayPort +
                ", country=" + country +
                ", security=" + security +
                ", traceId=" + traceId +
                ", token=" + token +
                ", bssid=" + bssid +
                '}' + " ";
    }
}
