/*
 * Describes one health device type by its second-level category code and name plus an icon. Each
 * field is read and written through its own getter and setter.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

/**
 * 健康设备实体类
 */
public class HealthDevice implements Serializable{

    private String categorySecondCode;
    private String categorySecondName;
    /**
     * Stored as a String; nothing here loads or checks the icon it names.
     */
    private String healthPic;//设备图标

    public String getCategorySecondCode() {
        return categorySecondCode;
    }

    public void setCategorySecondCode(String categorySecondCode) {
        this.categorySecondCode = categorySecondCode;
    }

    public String getCategorySecondName() {
        return categorySecondName;
    }

    public void setCategorySecondName(String categorySecondName) {
        this.categorySecondName = categorySecondName;
    }

    public String getHealthPic() {
        return healthPic;
    }

    public void setHealthPic(String healthPic) {
        this.healthPic = healthPic;
    }
}
