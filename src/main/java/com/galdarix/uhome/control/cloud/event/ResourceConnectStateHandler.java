/*
 * Forwards resource connection-state notifications. After the cast to ResourceConnectStateNotify,
 * the handle, transaction id and status go to onResourceConnectState in that order, so the status
 * becomes the listener's retId. The handle is not logged.
 */
package com.galdarix.uhome.control.cloud.event;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.control.cloud.json.notify.ResourceConnectStateNotify;
import com.galdarix.uhome.usdk.base.json.BasicNotify;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

public class ResourceConnectStateHandler extends NotifyHandler {

    @Override
    protected void handleNotify(BasicNotify notify) {
        ResourceConnectStateNotify note = (ResourceConnectStateNotify) notify;
        CloudEventDispatcher.getInstance().onResourceConnectState(note.getHandle(),
                note.getTransId(), note.getStatus());
        uSDKLogger.d("notify resource %s connect state %s"
                , note.getTransId(), note.getStatus());
    }
}
