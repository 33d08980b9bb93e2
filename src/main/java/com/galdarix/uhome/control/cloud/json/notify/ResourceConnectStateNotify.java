package com.galdarix.uhome.control.cloud.json.notify;

import com.galdarix.library.json.annotation.JsonKey;
import com.galdarix.uhome.control.cloud.event.ResourceConnectStateHandler;
import com.galdarix.uhome.usdk.base.json.BasicNotify;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

/**
 * P2P connection state for the handle returned by ResourceNative.connect.
 */
public class ResourceConnectStateNotify extends BasicNotify {


    /**
     * long, matching the handle type that ResourceNative.connect returns.
     */
    @JsonKey(name = "handle")
    private long handle;


    @JsonKey(name = "transId")
    private String transId;


    /**
     * Primitive int, so it reads 0 when the key is missing.
     */
    @JsonKey(name = "status")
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
