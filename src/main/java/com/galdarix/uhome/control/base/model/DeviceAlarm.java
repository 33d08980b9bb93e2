package com.galdarix.uhome.control.base.model;

/**
 * One alarm reported by a device: the alarm name and its value.
 */
public class DeviceAlarm {
    private String name;
    private String value;

    /**
     * There are no setters, so name and value are fixed once built.
     */
    public DeviceAlarm(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "DeviceAlarm{" + "name=" + name + ", value=" + value + '}';
    }
}
