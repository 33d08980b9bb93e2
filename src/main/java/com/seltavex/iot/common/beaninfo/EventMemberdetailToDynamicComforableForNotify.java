/*
 * Event payload with a member's new name and the id of the member it belongs to, both given to the
 * single two-argument constructor.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

/**
 * 成员详情修改成员 通知动态舒适性界面更新名称
 */
public class EventMemberdetailToDynamicComforableForNotify implements Serializable {
    private String name;//成员名称
    private String id;//成员id

    public EventMemberdetailToDynamicComforableForNotify(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
