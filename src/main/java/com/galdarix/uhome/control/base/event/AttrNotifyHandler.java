/*
 * Turns an incoming attribute notification into DeviceAttribute models and forwards them to the
 * shared DeviceEventDispatcher. handleNotify casts the BasicNotify to DeviceAttrNotify and maps
 * each Attr to a DeviceAttribute by name and value through attrConverter. It then passes the
 * module, device id and new list to the dispatcher and logs them.
 */
package com.galdarix.uhome.control.base.event;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.library.common.util.CollectionUtil;
import com.galdarix.library.common.util.Converter;
import com.galdarix.uhome.control.base.model.DeviceAttribute;
import com.galdarix.uhome.control.base.json.Attr;
import com.galdarix.uhome.control.base.json.notify.DeviceAttrNotify;
import com.galdarix.uhome.usdk.base.json.BasicNotify;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

import java.util.ArrayList;

public class AttrNotifyHandler extends NotifyHandler {
    public Converter<Attr, DeviceAttribute> attrConverter = new Converter<Attr, DeviceAttribute>() {
        @Override
        public DeviceAttribute convert(Attr original) {
            return new DeviceAttribute(original.getName(), original.getValue());
        }
    };

    @Override
    protected void handleNotify(BasicNotify notify) {
        // A notify of any other BasicNotify subtype fails this cast with a ClassCastException.
        DeviceAttrNotify deviceAttrWrapper = (DeviceAttrNotify) notify;
        ArrayList<DeviceAttribute> attrs = CollectionUtil.convertList(deviceAttrWrapper.getAttrs(), attrConverter);

        DeviceEventDispatcher.getInstance().notifyAttrs(deviceAttrWrapper.getModule(), deviceAttrWrapper.getDevId(), attrs);
        uSDKLogger.d("notify device %s attr msg %s", deviceAttrWrapper.getDevId(), attrs);
    }
}
