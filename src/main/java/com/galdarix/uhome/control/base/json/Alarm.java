/*
 * Fastjson fills name and value through the setters from the alarm entry's JSON keys of the same
 * names, and toString prints both.
 */
package com.galdarix.uhome.control.base.json;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One alarm entry of a device alarm notify.
 */
public class Alarm {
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
        return "Alarm{" + "name=" + name + ", value=" + value + '}';
    }
}
