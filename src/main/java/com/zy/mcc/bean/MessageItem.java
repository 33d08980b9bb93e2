/*
 * Holds one announcement as read-only data: every field is a String with a getter and no setter,
 * so values can arrive only through reflection or deserialization, and each stays null when the
 * source omits it.
 */
package com.zy.mcc.bean;

import java.io.Serializable;

/**
 * 一条小区公告：proclaim_cate 为类别，proclaim_type 为图文样式
 */
public class MessageItem implements Serializable {
    private String title;
    private String content;
    private String img_url;
    private String link_url;
    /**
     * show_at is kept as raw text; nothing here parses it as a date or time.
     */
    private String show_at;
    private String proclaim_cate;
    private String proclaim_type;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getLink_url() {
        return link_url;
    }

    public String getShow_at() {
        return show_at;
    }

    public String getProclaim_cate() {
        return proclaim_cate;
    }

    public String getProclaim_type() {
        return proclaim_type;
    }
}
