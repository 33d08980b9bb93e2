/*
 * Carries a P2P event report: a long handle, a resource id and an int event code, routed to a
 * ResourceEventHandler.
 */
package com.galdarix.uhome.control.cloud.json.notify;

import com.alibaba.fastjson.annotation.JSONField;
import com.galdarix.uhome.control.cloud.event.ResourceEventHandler;
import com.galdarix.uhome.usdk.base.json.BasicNotify;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

public class ResourceEventNotify extends BasicNotify {


    @JSONField(name = "handle")
    private long handle;

    /**
     * A string, of the same type as the resId passed to ResourceNative.subscribeResource.
     */
    @JSONField(name = "resId")
    private String resId;

    /**
     * A primitive int, so it reads 0 if the key is absent.
     */
    @JSONField(name = "event")
    private int event;

    public long getHandle() {
        return handle;
    }

    public void setHandle(long handle) {
        this.handle = handle;
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public int getEvent() {
        return event;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    @Override
    protected NotifyHandler getNotifyHandler() {
        return new ResourceEventHandler();
    }

    @Override
    public String toString() {
        return "ResourceEventNotify{"
                + "handle=" + handle + ", resId="
                + resId + ", event=" + event + '}';
    }
}
