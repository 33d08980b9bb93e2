/*
 * Carries a smartlink configuration ack: fastjson binds the ip, uplusId, devId and seed keys to
 * the annotated fields, and getNotifyHandler returns a new SmartConfigAckNotifyHandler on each
 * call to process it. Keys absent from the message leave the strings null and seed at 0.
 */
package com.galdarix.uhome.search.json.notify;

import com.alibaba.fastjson.annotation.JSONField;
import com.galdarix.uhome.search.notify.SmartConfigAckNotifyHandler;
import com.galdarix.uhome.usdk.base.json.BasicNotify;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

/**
 * 配置结果通知
 */
public class SmartConfigAckNotify extends BasicNotify
{
    /**
     * Only an IPv4 address string is held here; there is no IPv6 counterpart as in
     * DeviceUpdateNotify.
     */
    @JSONField(name = "ip")private String ip;              //返回的ip4 地址
    @JSONField(name = "uplusId")private String uplusId;    //返回的u+通道
    @JSONField(name = "devId")private String devId;        //返回的设备id
    @JSONField(name = "seed")private int seed;             //返回的seed

    /**
     * 构造
     */
    public SmartConfigAckNotify()
    {

    }

    @Override
    protected NotifyHandler getNotifyHandler()
    {
        // A new handler object per call; nothing is cached between acks.
        return new SmartConfigAckNotifyHandler();
    }

    public String getDevId()
    {
        return devId;
    }

    public void setDevId(String devId)
    {
        this.devId = devId;
    }

    public String getIp()
    {
        return ip;
    }

    public void setIp(String ip)
    {
        this.ip = ip;
    }

    public String getUplusId()
    {
        return uplusId;
    }

    public void setUplusId(String uplusId)
    {
        this.uplusId = uplusId;
    }

    public int getSeed()
    {
        return seed;
    }

    public void setSeed(int seed)
    {
        this.seed = seed;
    }

    @Override
    public String toString()
    {
        // Prints devId first although it is declared third; the order here only affects log text,
        // not parsing.
        final StringBuffer sb = new StringBuffer("SmartConfigAckNotify{");
        sb.append("devId=").append(devId);
        sb.append(", ip=").append(ip);
        sb.append(", uplusId=").append(uplusId);
        sb.append(", seed=").append(seed);
        sb.append('}');
        return sb.toString();
    }
}
