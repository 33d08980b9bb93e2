/*
 * An immutable name and value pair: both fields are set only in the constructor and have no
 * setters.
 */
package com.galdarix.uhome.smart.device;

/**
 * One name/value item a smart device reports or receives.
 */
public class DataPair {
    private String name;
    private String value;

    /**
     * Null arguments are stored as given.
     */
    public DataPair(String name, String value) {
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
        return "DataPair{" + "name=" + name + ", value=" + value + '}';
    }
}
