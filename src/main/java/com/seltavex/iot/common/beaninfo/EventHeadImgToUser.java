/*
 * Event payload carrying one new head image address; with only a no-argument constructor, the
 * sender sets headPic before handing it on.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

/**
 * 头像选择完成 通知用户中心更新头像
 */
public class EventHeadImgToUser implements Serializable {
    private String headPic;//头像地址

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }
}
