/*
 * Read-only record of one shared user; the three strings have getters only, so they come from
 * parsed data and stay null when missing.
 */
package com.zy.mcc.bean;

import java.io.Serializable;

/**
 * 房屋的共享用户：用户 id、昵称与手机号（分享管理页显示，取消分享时回传 userId）
 */
public class ShareUserInfoSh implements Serializable {
    private String userId;
    private String memberNick;
    private String memberMobile;

    public String getUserId() {
        return userId;
    }

    public String getMemberNick() {
        return memberNick;
    }

    public String getMemberMobile() {
        return memberMobile;
    }
}
