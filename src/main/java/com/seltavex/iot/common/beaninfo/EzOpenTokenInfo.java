/*
 * Holds one access token string as received; no expiry field is kept with it.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

/**
 * 萤石开放平台的访问令牌。
 */
public class EzOpenTokenInfo implements Serializable {
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
