/*
 * Device notification holding the attribute list from the "attrs" JSON field. Each call to
 * getNotifyHandler returns a new AttrNotifyHandler to process it.
 */
package com.galdarix.uhome.control.base.json.notify;

import com.alibaba.fastjson.annotation.JSONField;
import com.galdarix.uhome.control.base.event.AttrNotifyHandler;
import com.galdarix.uhome.control.base.json.Attr;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

import java.util.List;

public class DeviceAttrNotify extends BasicDeviceNotify {

    /**
     * Stays null until setAttrs is called; toString then prints "[]".
     */
    @JSONField(name = "attrs")
    private List<Attr> attrs;

    protected DeviceAttrNotify() {

    }

    public List<Attr> getAttrs() {
        return attrs;
    }

    /**
     * Null is rejected with IllegalArgumentException, while an empty list is accepted and stored
     * as given.
     */
    public void setAttrs(List<Attr> attrs) {
        if (attrs == null) {
            throw new IllegalArgumentException("attrs should not be null");
        }
        this.attrs = attrs;
    }

    /**
     * A new handler is created per call, so handlers hold no state across notifications.
     */
    @Override
    protected NotifyHandler getNotifyHandler() {
        return new AttrNotifyHandler();
    }

    @Override
    public String toString() {
        // A null list prints as "[]", the same as an empty one.
        return "DeviceAttrNotify{" +
                super.toString() +
                ", attrs=" + (attrs == null ? "[]" : attrs.toString()) +
                '}';
    }
}
