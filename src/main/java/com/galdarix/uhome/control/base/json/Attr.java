/*
 * Name/value pair that fastjson reads from an entry of a device attribute notify, through the
 * setters; the value stays text whatever type the attribute has.
 */
package com.galdarix.uhome.control.base.json;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One attribute entry of a device attribute notify.
 */
public class Attr {
    @JSONField(name = "name")
    private String name;

    @JSONField(name = "value")
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "Attr{" + "name=" + name + ", value=" + value + '}';
    }
}
