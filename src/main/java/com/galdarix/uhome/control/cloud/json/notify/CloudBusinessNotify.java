/*
 * Carries a cloud business notification whose single field, info, is filled from the JSON key
 * "info", and hands it to a CloudBusinessHandler.
 */
package com.galdarix.uhome.control.cloud.json.notify;

import com.alibaba.fastjson.annotation.JSONField;
import com.galdarix.uhome.control.cloud.event.CloudBusinessHandler;
import com.galdarix.uhome.usdk.base.json.BasicNotify;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

public class CloudBusinessNotify extends BasicNotify {


    @JSONField(name = "info")
    private String info;

    /**
     * Protected, so outside this package only subclasses can call it.
     */
    protected CloudBusinessNotify() {
        super();
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    @Override
    protected NotifyHandler getNotifyHandler() {
        // A new handler is built on every call and none is cached, so no handler state carries
        // over between notifications.
        return new CloudBusinessHandler();
    }

    @Override
    public String toString() {
        return "CloudBusinessNotify{"
                + "info=" + info + '}';
    }
}
