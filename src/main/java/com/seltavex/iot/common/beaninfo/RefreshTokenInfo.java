/*
 * Three strings with the same names and types as the first three fields of LoginInfo, so a
 * refreshed pair can be copied into a stored login one field at a time.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

/**
 * 刷新得到的新令牌，expiresIn 为有效秒数。
 */
public class RefreshTokenInfo implements Serializable {
    private String accessToken;
    private String refreshToken;
    /**
     * expiresIn stays text and has to be parsed to be used. For example, "7200" parses to 7200
     * seconds, which is two hours.
     */
    private String expiresIn;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(String expiresIn) {
        this.expiresIn = expiresIn;
    }
}
