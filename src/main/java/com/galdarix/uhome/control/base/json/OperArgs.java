package com.galdarix.uhome.control.base.json;

import com.galdarix.library.a.a.b;

/**
 * One name/value argument of a device operation request.
 */
public class OperArgs
{
    @b (b = "name")
    private String name;

    @b (b = "value")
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
