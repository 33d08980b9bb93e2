// Stand-in for the sign-in service SDK's session value
// (com.alibaba.sdk.android.openaccount.model.OpenAccountSession), which can't be had; written from
// its callers in this project.
package com.alibaba.sdk.android.openaccount.model;

import java.util.Map;

public class OpenAccountSession {
    private final User user;
    private final long loginTime;
    private final Map<String, Object> otherInfo;

    public OpenAccountSession(User user, long loginTime, Map<String, Object> otherInfo) {
        this.user = user;
        this.loginTime = loginTime;
        this.otherInfo = otherInfo;
    }

    public boolean isLogin() {
        return user != null;
    }

    public User getUser() {
        return user;
    }

    public String getUserId() {
        return user == null ? null : user.id;
    }

    /**
     * Sign-in time, ms since the epoch.
     */
    public long getLoginTime() {
        return loginTime;
    }

    /**
     * Extra account data a third-party sign-in carries; null otherwise.
     */
    public Map<String, Object> getOtherInfo() {
        return otherInfo;
    }
}
