/*
 * One selectable picture option, with an id, a name and an image url from the server, plus a local
 * selection flag.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

/**
 * 动态舒适性的一张图片选项（活动、感受或穿衣）；choose 为界面选中状态。
 */
public class DynamicComfortPictureItem implements Serializable {
    private String id;
    private String name;
    private String url;
    private boolean choose;//是否选中

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isChoose() {
        return choose;
    }

    /**
     * choose starts false unless set; marking one item chosen does not clear the others, so single
     * selection is left to the list code.
     */
    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
