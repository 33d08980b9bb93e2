/*
 * Event payload for a member picked from the member list, carrying the member's id and name. Both
 * are supplied to the only constructor, so there is no no-argument way to build it.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

/**
 * 家庭成员列表选中成员 通知动态舒适性界面
 */
public class EventMemberToDynamicComfortable implements Serializable {
    private String userId;
    private String user_Name;

    public EventMemberToDynamicComfortable(String userId, String user_Name) {
        this.userId = userId;
        this.user_Name = user_Name;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUser_Name() {
        return user_Name;
    }

    public void setUser_Name(String user_Name) {
        this.user_Name = user_Name;
    }
}
