/*
 * Extends the common device response with the operation's boardSpan and the connection details
 * channelId, addr, port and password. Each is a plain bean property keyed by its @JSONField name,
 * so fastjson can map matching keys onto it. toString lists all of them after the inherited
 * fields.
 */
package com.galdarix.uhome.control.base.json.resp;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Operation response: the module board time and, for a resource request, the P2P channel, address, port and password.
 */
public class DeviceOperResp extends BasicDeviceResp
{
    @JSONField(name = "boardSpan")
    private int boardSpan;

    /**
     * Text fields such as channelId stay null unless set.
     */
    @JSONField(name = "channelId")
    private String channelId;

    @JSONField(name = "addr")
    private String addr;

    /**
     * An int, so it reads 0 when no port was given, and callers can't tell that from an explicit
     * 0.
     */
    @JSONField(name = "port")
    private int port;

    @JSONField(name = "password")
    private String password;

    public int getBoardSpan ()
    {
        return boardSpan;
    }

    public void setBoardSpan (int boardSpan)
    {
        this.boardSpan = boardSpan;
    }

    public String getChannelId ()
    {
        return channelId;
    }

    public void setChannelId (String channelId)
    {
        this.channelId = channelId;
    }

    public String getAddr ()
    {
        return addr;
    }

    public void setAddr (String addr)
    {
        this.addr = addr;
    }

    public int getPort ()
    {
        return port;
    }

    public void setPort (int port)
    {
        this.port = port;
    }

    public String getPassword ()
    {
        return password;
    }

    public void setPassword (String password)
    {
        this.password = password;
    }

    @Override
    public String toString ()
    {
        return "DeviceOperResp{" + super.toString () + ", boardSpan=" + boardSpan + ", channelId=" + channelId + ", addr=" + addr + ", port=" + port + ", password=" + password + "}";
    }
}
