/*
 * Pairs a raw value with its display text, both strings; FieldInfo holds a list of these for an
 * attribute's allowed values.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

/**
 * 属性的一个可选值及其描述。
 */
public class Enumeration implements Serializable {
    private String value;
    private String desc;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
