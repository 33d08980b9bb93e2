// Stand-in for the sign-in service SDK's user value (com.alibaba.sdk.android.openaccount.model.User),
// which can't be had; written from its callers in this project.
package com.alibaba.sdk.android.openaccount.model;

public class User {
    public String id;
    public String nick;
    public String avatarUrl;
    public String mobile;
    /** Set for a third-party sign-in only. */
    public String openId;

    @Override
    public String toString() {
        return "User{id=" + id + ", nick=" + nick + ", mobile=" + mobile + ", openId=" + openId + "}";
    }
}
