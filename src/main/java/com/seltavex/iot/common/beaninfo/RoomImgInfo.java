/*
 * Wraps one picture URL string with a getter and setter. Nothing here loads or checks the URL.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

/**
 * 房间背景图片。
 */
public class RoomImgInfo implements Serializable {
    private String pictureUrl;

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }
}
