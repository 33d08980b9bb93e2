/*
 * Mutable holder for the three display strings of one device property action; callers fill it
 * through setters and read it back, and no field is checked or defaulted, so each starts as null.
 */
package com.zy.mcc.bean;

import java.io.Serializable;

/**
 * 设备属性动作的显示信息：属性名、取值名称、取值类型（enum / number）
 */
public class PropertyItemDesc implements Serializable {
    private String abilityName;
    private String valueName;
    private String valueType;

    public String getAbilityName() {
        return abilityName;
    }

    public void setAbilityName(String abilityName) {
        this.abilityName = abilityName;
    }

    public String getValueName() {
        return valueName;
    }

    public void setValueName(String valueName) {
        this.valueName = valueName;
    }

    public String getValueType() {
        return valueType;
    }

    public void setValueType(String valueType) {
        this.valueType = valueType;
    }
}
