/*
 * Holds a member's profile (birthday, height, nickname, picture and sex), all as strings, stored
 * and returned unchanged by plain accessors.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

/**
 * 用户信息Info
 */
public class UserInfo implements Serializable {

    /**
     * Birthday and height are text, not date or number types, so any date arithmetic or comparison
     * must parse them first and handle null when unset.
     */
    private  String memberBirthday;
    private  String memberHeight;
    private  String memberNick;
    private  String memberPicture;
    /**
     * Stored as free text; no set of allowed values is enforced here.
     */
    private  String memberSex;

    public String getMemberBirthday() {
        return memberBirthday;
    }

    public void setMemberBirthday(String memberBirthday) {
        this.memberBirthday = memberBirthday;
    }

    public String getMemberHeight() {
        return memberHeight;
    }

    public void setMemberHeight(String memberHeight) {
        this.memberHeight = memberHeight;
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

    public String getMemberSex() {
        return memberSex;
    }

    public void setMemberSex(String memberSex) {
        this.memberSex = memberSex;
    }

    /**
     * Prints all five fields in declaration order, with null ones shown as null.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "memberBirthday='" + memberBirthday + '\'' +
                ", memberHeight='" + memberHeight + '\'' +
                ", memberNick='" + memberNick + '\'' +
                ", memberPicture='" + memberPicture + '\'' +
                ", memberSex='" + memberSex + '\'' +
                '}';
    }
}
