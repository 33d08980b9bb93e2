/*
 * Write-attribute response that adds boardSpan to the BasicDeviceResp fields. boardSpan is an int
 * bound to the key "boardSpan" and is separate from the inherited String span. toString adds it
 * after the parent's text.
 */
package com.galdarix.uhome.control.base.json.resp;

import com.alibaba.fastjson.annotation.JSONField;

public class DeviceAttrWriteResp extends BasicDeviceResp
{
    @JSONField(name = "boardSpan")
    private int boardSpan;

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
        return "DeviceAttrWriteResp{" + super.toString () + ", boardSpan=" + boardSpan + "}";
    }
}
