/*
 * Event payload pairing a member's name and id, both set by the only constructor; the setters
 * still let a receiver change them afterwards.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

/**
 * 成员详情保存 通知家庭成员列表更新
 */
public class EventMemberDetailToMember implements Serializable {
    private String name;//成员名称
    private String id;//成员id

    public EventMemberDetailToMember(String name, String id) {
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
