/*
 * Immutable name/value pair: both parts are set only in the constructor and read through getters,
 * and the @JSONField names match the field names for serialization.
 */
package com.galdarix.uhome.control.base.json;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One name/value argument of a device operation request.
 */
public class OperArgs
{
    @JSONField(name = "name")
    private String name;

    @JSONField(name = "value")
    private String value;

    public OperArgs (String name, String value)
    {
        this.name = name;
        this.value = value;
    }

    public String getName ()
    {
        return name;
    }

    public String getValue ()
    {
        return value;
    }

    @Override
    public String toString ()
    {
        return "OperArgs{" + "name=" + name + ", value=" + value + "}";
    }
}
