/*
 * Holds the result of an attribute read on top of the common device response fields: the value as
 * text and an int boardSpan. @JSONField maps both to keys of the same name.
 */
package com.galdarix.uhome.control.base.json.resp;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Read response carrying the attribute value and the module board time.
 */
public class DeviceAttrReadResp extends BasicDeviceResp
{
    /**
     * Kept as text, whatever the attribute's type.
     */
    @JSONField(name = "value")
    private String value;

    @JSONField(name = "boardSpan")
    private int boardSpan;

    public String getValue ()
    {
        return value;
    }

    public void setValue (String value)
    {
        this.value = value;
    }

    public int getBoardSpan ()
    {
        return boardSpan;
    }

    public void setBoardSpan (int boardSpan)
    {
        this.boardSpan = boardSpan;
    }

    @Override
    public String toString ()
    {
        return "DeviceAttrReadResp{" + super.toString () + ", value=" + value + ", boardSpan=" + boardSpan + "}";
    }
}
