/*
 * Carries a device-added notification: module, device id, uplusId, an online flag and a bind
 * timestamp, routed to a DeviceAddHandler. Unlike most notify classes shown, it declares no
 * constructor and no toString, so the implicit public constructor and the inherited toString
 * apply.
 */
package com.galdarix.uhome.control.cloud.json.notify;

import com.alibaba.fastjson.annotation.JSONField;
import com.galdarix.uhome.control.cloud.event.DeviceAddHandler;
import com.galdarix.uhome.usdk.base.json.BasicNotify;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

public class DeviceAddNotify extends BasicNotify {


    @JSONField(name = "module")
    private String module;

    @JSONField(name = "devId")
    private String devId;

    @JSONField(name = "uplusId")
    private String uplusId;

    /**
     * The JSON key is isOnline while the field and accessors are named online; as an int it reads
     * 0 when the key is absent.
     */
    @JSONField(name = "isOnline")
    private int online;

    /**
     * A long holds values past the int limit of 2147483647; the field reads 0 when the key is
     * absent.
     */
    @JSONField(name = "bindTimestamp")
    private long bindTimestamp;

    @Override
    protected NotifyHandler getNotifyHandler() {
        return new DeviceAddHandler();
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getUplusId() {
        return uplusId;
    }

    public void setUplusId(String uplusId) {
        this.uplusId = uplusId;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public long getBindTimestamp() {
        return bindTimestamp;
    }

    public void setBindTimestamp(long bindTimestamp) {
        this.bindTimestamp = bindTimestamp;
    }
}
