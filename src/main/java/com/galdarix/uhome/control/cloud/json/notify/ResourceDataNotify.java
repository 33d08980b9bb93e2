/*
 * Represents data pushed on a subscribed resource: the handle it came in on, the resource name and
 * the payload text. getNotifyHandler returns a ResourceDataHandler to process it.
 */
package com.galdarix.uhome.control.cloud.json.notify;

import com.alibaba.fastjson.annotation.JSONField;
import com.galdarix.uhome.control.cloud.event.ResourceDataHandler;
import com.galdarix.uhome.usdk.base.json.BasicNotify;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

/**
 * Data pushed on a subscribed P2P resource; the payload is Base64 text.
 */
public class ResourceDataNotify extends BasicNotify {
    /**
     * A long, so handle values beyond the int range fit as sent.
     */
    @JSONField(name = "handle")
    private long handle;

    @JSONField(name = "resName")
    private String resName;

    /**
     * Held as the Base64 text it arrives in; nothing here decodes it.
     */
    @JSONField(name = "data")
    private String data;

    public long getHandle() {
        return handle;
    }

    public void setHandle(long handle) {
        this.handle = handle;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    protected NotifyHandler getNotifyHandler() {
        // A fresh handler instance is made for each call.
        return new ResourceDataHandler();
    }

    @Override
    public String toString() {
        return "ResourceDataNotify{"
                + "handle=" + handle
                + ", resName=" + resName
                + ", data=" + data + '}';
    }
}
