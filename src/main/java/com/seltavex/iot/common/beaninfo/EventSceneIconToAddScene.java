/*
 * Event payload pairing a chosen scene icon's address with its id, both fixed by the single
 * constructor so the receiver gets them together.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

/**
 * 场景图标选择 通知添加/编辑场景界面
 */
public class EventSceneIconToAddScene implements Serializable {
    private String url;//图标地址
    private String id;//图标id

    public EventSceneIconToAddScene(String url, String id) {
        this.url = url;
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
