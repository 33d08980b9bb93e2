/*
 * Name/value pair whose name is fixed by the constructor; only the value can change later, through
 * setValue.
 */
package com.galdarix.uhome.control.base.device;

/**
 * One name/value argument of a device operation.
 */
public class DeviceArgument {
    private String name;
    private String value;

    public DeviceArgument(String name, String value) {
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
        // Prints both parts.
        return "DeviceArgument{" + "name=" + name + ", value=" + value + '}';
    }
}
