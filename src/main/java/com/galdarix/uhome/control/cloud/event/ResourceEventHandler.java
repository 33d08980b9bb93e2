/*
 * Forwards resource events. After the cast to ResourceEventNotify, the handle and event value go
 * to the dispatcher's onResourceEvent, and only the event value is logged.
 */
package com.galdarix.uhome.control.cloud.event;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.control.cloud.json.notify.ResourceEventNotify;
import com.galdarix.uhome.usdk.base.json.BasicNotify;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

public class ResourceEventHandler extends NotifyHandler {

    @Override
    protected void handleNotify(BasicNotify notify) {
        ResourceEventNotify note = (ResourceEventNotify) notify;
        CloudEventDispatcher.getInstance().onResourceEvent(note.getHandle(),
                note.getEvent());
        uSDKLogger.d("notify resource event state %d", note.getEvent());
    }
}
