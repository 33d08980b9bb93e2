/*
 * Holds one selectable picture URL, read-only, filled through reflection or deserialization.
 */
package com.zy.mcc.bean;

import java.io.Serializable;

/**
 * 可选图片（情景图标、房间背景）
 */
public class SelectPictureInfo implements Serializable {
    private String pictureUrl;

    public String getPictureUrl() {
        return pictureUrl;
    }
}
