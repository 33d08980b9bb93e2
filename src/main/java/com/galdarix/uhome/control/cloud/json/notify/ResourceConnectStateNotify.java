/*
 * Carries the connection state of a P2P resource link: a long handle, a transId string and an int
 * status, routed to a ResourceConnectStateHandler. It declares no constructor, so the implicit
 * public one applies.
 */
package com.galdarix.uhome.control.cloud.json.notify;

import com.alibaba.fastjson.annotation.JSONField;
import com.galdarix.uhome.control.cloud.event.ResourceConnectStateHandler;
import com.galdarix.uhome.usdk.base.json.BasicNotify;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

public class ResourceConnectStateNotify extends BasicNotify {


    /**
     * A long, the same type that ResourceNative.connect returns and that disconnect and the
     * subscribe calls take.
     */
    @JSONField(name = "handle")
    private long handle;


    @JSONField(name = "transId")
    private String transId;


    /**
     * A primitive int, so it reads 0 when the JSON has no status key.
     */
    @JSONField(name = "status")
    private int status;

    public long getHandle() {
        return handle;
    }

    public void setHandle(long handle) {
        this.handle = handle;
    }

    public String getTransId() {
        return transId;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    @Override
    protected NotifyHandler getNotifyHandler() {
        return new ResourceConnectStateHandler();
    }

    @Override
    public String toString() {
        return "ResourceConnectStateNotify{"
                + "handle=" + handle + ", transId="
                + transId + ", status=" + status + '}';
    }
}
