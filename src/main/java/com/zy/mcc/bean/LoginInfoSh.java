/*
 * Holds the login result handed to the front end: token data, the current item, the member's
 * profile, and owner contact fields, all as strings set one by one through setters and read back
 * through getters. Nothing is derived or checked between fields, so each getter returns exactly
 * what the last setter call stored, or null if none was made. toString joins every field into one
 * line of text.
 */
package com.zy.mcc.bean;

/**
 * 前端同学接受到的返回值
 */
public class LoginInfoSh {

    /**
     * Token fields are kept as raw strings. expiresIn in particular is text, so any use as a
     * duration needs parsing, and a missing or non-numeric value is not caught here.
     */
    private String accessToken;
    private String expiresIn;
    private String refreshToken;
    private String tokenType;
    /**
     * itemId and itemName are independent fields, so setting one never fills in the other.
     */
    private String itemId;
    private String itemName;
    /**
     * Profile fields such as age, sex and birthday are strings too, so no range or format rule
     * applies when they are set, and an empty string stays distinct from null.
     */
    private String memberId;
    private String memberMobile;
    private String memberName;
    private String memberSex;
    private String memberNick;
    private String memberPicture;
    private String memberAge;
    private String memberIdcard;
    private String memberBirthday;
    private String memberAddress;
    /**
     * identityId and authCode are stored exactly as given, and toString prints authCode like every
     * other field.
     */
    private String identityId;
    private String authCode;
    /**
     * day, ownerName and ownerPhone are declared after the profile fields, although their
     * accessors come first in the class. Only toString depends on declaration order, and it prints
     * these three last.
     */
    private String day;
    private String ownerName;
    private String ownerPhone;

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setExpiresIn(String expiresIn) {
        this.expiresIn = expiresIn;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemName() {
        return itemName;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberMobile(String memberMobile) {
        this.memberMobile = memberMobile;
    }

    public String getMemberMobile() {
        return memberMobile;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberSex(String memberSex) {
        this.memberSex = memberSex;
    }

    public String getMemberSex() {
        return memberSex;
    }

    public void setMemberNick(String memberNick) {
        this.memberNick = memberNick;
    }

    public String getMemberNick() {
        return memberNick;
    }

    public void setMemberPicture(String memberPicture) {
        this.memberPicture = memberPicture;
    }

    public String getMemberPicture() {
        return memberPicture;
    }

    public void setMemberAge(String memberAge) {
        this.memberAge = memberAge;
    }

    public String getMemberAge() {
        return memberAge;
    }

    public void setMemberIdcard(String memberIdcard) {
        this.memberIdcard = memberIdcard;
    }

    public String getMemberIdcard() {
        return memberIdcard;
    }

    public void setMemberBirthday(String memberBirthday) {
        this.memberBirthday = memberBirthday;
    }

    public String getMemberBirthday() {
        return memberBirthday;
    }

    public void setMemberAddress(String memberAddress) {
        this.memberAddress = memberAddress;
    }

    public String getMemberAddress() {
        return memberAddress;
    }

    public void setIdentityId(String identityId) {
        this.identityId = identityId;
    }

    public String getIdentityId() {
        return identityId;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    /**
     * Builds the text by plain concatenation in declaration order, with each value in single
     * quotes. A null field prints as null inside the quotes, and token, ID-card and phone values
     * appear in full.
     */
    @Override
    public String toString() {
        return "LoginInfoSh{" +
                "accessToken='" + accessToken + '\'' +
                ", expiresIn='" + expiresIn + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                ", tokenType='" + tokenType + '\'' +
                ", itemId='" + itemId + '\'' +
                ", itemName='" + itemName + '\'' +
                ", memberId='" + memberId + '\'' +
                ", memberMobile='" + memberMobile + '\'' +
                ", memberName='" + memberName + '\'' +
                ", memberSex='" + memberSex + '\'' +
                ", memberNick='" + memberNick + '\'' +
                ", memberPicture='" + memberPicture + '\'' +
                ", memberAge='" + memberAge + '\'' +
                ", memberIdcard='" + memberIdcard + '\'' +
                ", memberBirthday='" + memberBirthday + '\'' +
                ", memberAddress='" + memberAddress + '\'' +
                ", identityId='" + identityId + '\'' +
                ", authCode='" + authCode + '\'' +
                ", day='" + day + '\'' +
                ", ownerName='" + ownerName + '\'' +
                ", ownerPhone='" + ownerPhone + '\'' +
                '}';
    }
}
