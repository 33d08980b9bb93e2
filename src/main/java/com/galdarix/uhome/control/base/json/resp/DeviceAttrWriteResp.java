package com.galdarix.uhome.control.base.json.resp;

import com.galdarix.library.a.a.b;

/**
 * Write response that adds boardSpan to the common device response fields.
 */
public class DeviceAttrWriteResp extends BasicDeviceResp
{
    @b (b = "boardSpan")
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
