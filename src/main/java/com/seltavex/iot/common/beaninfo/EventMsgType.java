/*
 * Event payload with one message type string, set through setType after construction and null
 * until then.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

/**
 * 消息筛选 通知消息列表按类型显示
 */
public class EventMsgType implements Serializable {
    private String type;//消息类型

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
