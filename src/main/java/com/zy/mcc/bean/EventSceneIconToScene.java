/*
 * Carries the chosen icon's address as given; with no setter, it keeps its constructor value.
 */
package com.zy.mcc.bean;

import java.io.Serializable;

/**
 * 选中的情景图标
 */
public class EventSceneIconToScene implements Serializable {
    private String iconUrl;

    public EventSceneIconToScene(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
