/*
 * Event payload naming a member that was removed, optionally with the member's id.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

/**
 * 成员详情删除成员 通知动态舒适性界面
 */
public class EventMemberDetailToDynamicComforableForDelete implements Serializable {
    private String name;//成员名称
    private String userId;//成员id

    /**
     * This constructor leaves userId null, so a receiver matching by id must handle null and fall
     * back to the name.
     */
    public EventMemberDetailToDynamicComforableForDelete(String name) {
        this.name = name;
    }

    public EventMemberDetailToDynamicComforableForDelete(String name, String userId) {
        this.name = name;
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
