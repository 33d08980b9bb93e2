/*
 * Pairs an image's id and pictureUrl with a check flag. check is a primitive boolean, so it starts
 * false, and a new or deserialized item stays unselected unless setCheck(true) is called or the
 * data carries it.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

/**
 * 场景图标或头像图片；check 为界面选中状态。
 */
public class SceneIconInfo implements Serializable {
    private String id;
    private String pictureUrl;
    private boolean check;//是否选中

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
