/*
 * Carries a changed nickname to the user center screen in its single Name field.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

//昵称变化通知 用户中心界面 接受
public class EventNickChangeToUser implements Serializable{

    private String Name;//名称
    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
