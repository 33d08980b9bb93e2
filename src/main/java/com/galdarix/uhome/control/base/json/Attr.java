package com.galdarix.uhome.control.base.json;

import com.galdarix.library.json.annotations.SerializedName;

/**
 * One attribute entry of a device attribute notify.
 */
public class Attr {
    @SerializedName(value = "name")
    private String name;

    @SerializedName(value = "value")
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
