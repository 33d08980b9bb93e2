/*
 * Holds just the user id string that the door-access data returns, read-only.
 */
package com.zy.mcc.bean;

import java.io.Serializable;

/**
 * 小区门禁的用户信息
 */
public class UserInfoByDoorInfo implements Serializable {
    private String id;

    public String getId() {
        return id;
    }
}
