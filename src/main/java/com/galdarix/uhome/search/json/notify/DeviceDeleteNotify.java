/*
 * Holds the fields of a device delete notification, which the fastjson annotations bind to the
 * devId, reason and module keys, and passes processing to a DeviceDeleteNotifyHandler that
 * getNotifyHandler creates.
 */
package com.galdarix.uhome.search.json.notify;

import com.alibaba.fastjson.annotation.JSONField;
import com.galdarix.uhome.search.notify.DeviceDeleteNotifyHandler;
import com.galdarix.uhome.usdk.base.json.BasicNotify;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

/**
 * 设备删除通知
 */
public class DeviceDeleteNotify extends BasicNotify
{
    @JSONField(name = "devId")private String devId;
    /**
     * Stays 0 when the message carries no reason key, since nothing else in this class assigns it.
     */
    @JSONField(name = "reason")private int reason;
    @JSONField(name = "module")private String module;

    public DeviceDeleteNotify()
    {
    }

    public String getDevId()
    {
        return devId;
    }

    public void setDevId(String devId)
    {
        this.devId = devId;
    }

    public int getReason()
    {
        return reason;
    }

    public void setReason(int reason)
    {
        this.reason = reason;
    }

    public String getModule()
    {
        return module;
    }

    public void setModule(String module)
    {
        this.module = module;
    }

    @Override
    protected NotifyHandler getNotifyHandler()
    {
        // A new handler object is built on every call; this class keeps no handler between
        // notifications.
        return new DeviceDeleteNotifyHandler();
    }

    @Override
    public String toString()
    {
        final StringBuffer sb = new StringBuffer("DeviceDeleteNotify{");
        sb.append(", module=").append(module);
        sb.append(", devId=").append(devId);
        sb.append(", reason=").append(reason);
        sb.append('}');
        return sb.toString();
    }
}
