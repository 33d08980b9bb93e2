/*
 * Forwards resource data. The notify is cast to ResourceDataNotify, and its handle, resource name
 * and data are passed to onResourceData. Only the resource name is logged, not the data.
 */
package com.galdarix.uhome.control.cloud.event;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.control.cloud.json.notify.ResourceDataNotify;
import com.galdarix.uhome.usdk.base.json.BasicNotify;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

public class ResourceDataHandler extends NotifyHandler {

    @Override
    protected void handleNotify(BasicNotify notify) {
        ResourceDataNotify note = (ResourceDataNotify) notify;
        CloudEventDispatcher.getInstance().onResourceData(note.getHandle(),
                note.getResName(), note.getData());
        uSDKLogger.d("notify resource %s", note.getResName());
    }
}
