package com.galdarix.uhome.control.base.model;

/**
 * One named attribute value of a device, as kept in a control device's attribute cache.
 */
public class DeviceAttribute {
    private String name;
    private String value;

    /**
     * name is fixed at construction. setValue lets a cached entry be updated in place.
     */
    public DeviceAttribute(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "DeviceAttribute{" + "name=" + name + ", value=" + value + '}';
    }
}
