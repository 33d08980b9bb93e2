/*
 * The scene type travels here as a String, unlike the int that EventSceneTypeToSceneAdd uses.
 */
package com.zy.mcc.bean;

import java.io.Serializable;

/**
 * 情景保存后刷新列表；type 为情景类型
 */
public class EventToRefreshSceneList implements Serializable {
    private String type;

    public EventToRefreshSceneList(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
