/*
 * Ten serializable string fields with plain getters and setters. None of them is parsed, checked
 * or derived here.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

/**
 * 登录返回的令牌与用户信息。
 */
public class LoginInfo implements Serializable {
    private String accessToken;
    private String refreshToken;
    /**
     * expiresIn is a String, so it has to be parsed before any arithmetic; compared as text,
     * "7200" sorts before "900".
     */
    private String expiresIn;
    /**
     * memberId through memberPicture are separate strings set one by one. memberPicture is only
     * stored here and never loaded.
     */
    private String memberId;
    private String memberName;
    private String memberMobile;
    private String memberNick;
    private String memberPicture;
    /**
     * itemId and itemName have the same names and types as the fields of ItemInfo, so the current
     * item can be copied into an ItemInfo one value at a time.
     */
    private String itemId;
    private String itemName;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(String expiresIn) {
        this.expiresIn = expiresIn;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberMobile() {
        return memberMobile;
    }

    public void setMemberMobile(String memberMobile) {
        this.memberMobile = memberMobile;
    }

    public String getMemberNick() {
        return memberNick;
    }

    public void setMemberNick(String memberNick) {
        this.memberNick = memberNick;
    }

    public String getMemberPicture() {
        return memberPicture;
    }

    public void setMemberPicture(String memberPicture) {
        this.memberPicture = memberPicture;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
}
