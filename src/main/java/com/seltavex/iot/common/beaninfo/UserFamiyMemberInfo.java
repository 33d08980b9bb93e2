/*
 * Holds one member's profile as strings (id, name, sex, age, height and weight) plus a choose
 * flag. The numeric-looking fields are text, so any arithmetic on age, height or weight needs
 * parsing first. Integer.parseInt("") throws NumberFormatException, as does any non-numeric text.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

/**
 * 家庭成员；choose 为界面选中状态。
 */
public class UserFamiyMemberInfo implements Serializable {
    private String id;
    private String userName;
    private String userSex;
    private String userAge;
    private String userHeight;
    private String userWeight;
    /**
     * choose is a primitive boolean, so it defaults to false and every member starts unselected
     * until setChoose(true) is called.
     */
    private boolean choose;//是否选中

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public String getUserAge() {
        return userAge;
    }

    public void setUserAge(String userAge) {
        this.userAge = userAge;
    }

    public String getUserHeight() {
        return userHeight;
    }

    public void setUserHeight(String userHeight) {
        this.userHeight = userHeight;
    }

    public String getUserWeight() {
        return userWeight;
    }

    public void setUserWeight(String userWeight) {
        this.userWeight = userWeight;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
