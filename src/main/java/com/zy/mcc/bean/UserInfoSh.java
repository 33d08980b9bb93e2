/*
 * Read-only profile of the user with owner and car data; every field is a String with only a
 * getter, so values come from parsed data.
 */
package com.zy.mcc.bean;

import java.io.Serializable;

/**
 * 用户信息
 */
public class UserInfoSh implements Serializable {
    private String memberNick;
    private String memberPicture;
    /**
     * memberSex is a raw code string with no mapping in this class.
     */
    private String memberSex;
    /**
     * memberBirthday and day are raw strings; no date parsing or checking is done here.
     */
    private String memberBirthday;
    private String ownerName;
    private String ownerPhone;
    private String carNumber;
    private String userType;
    private String day;

    public String getMemberNick() {
        return memberNick;
    }

    public String getMemberPicture() {
        return memberPicture;
    }

    public String getMemberSex() {
        return memberSex;
    }

    public String getMemberBirthday() {
        return memberBirthday;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public String getUserType() {
        return userType;
    }

    public String getDay() {
        return day;
    }
}
