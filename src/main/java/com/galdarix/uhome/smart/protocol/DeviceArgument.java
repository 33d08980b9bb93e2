package com.galdarix.uhome.smart.protocol;

/**
 * One name/value argument of an operation sent to a smart device.
 */
public class DeviceArgument {
    /**
     * Both fields stay null until their setters are called, since there is no constructor.
     */
    private String name;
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
}
