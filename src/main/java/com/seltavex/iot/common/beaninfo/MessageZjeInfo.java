/*
 * Holds a message's content and createTime as plain strings. createTime is not parsed, so sorting
 * by it orders text, not times.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

/**
 * 一条设备消息。
 */
public class MessageZjeInfo implements Serializable {
    private String content;
    private String createTime;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
