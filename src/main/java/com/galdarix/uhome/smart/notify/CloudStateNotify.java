/*
 * Handles a cloud-state notification. It forwards the message's state and from values to the
 * dispatcher's notifyCloudState as state and ms, then logs the message.
 */
package com.galdarix.uhome.smart.notify;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.smart.protocol.message.CloudStateMessage;
import com.galdarix.uhome.usdk.base.json.BasicNotify;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

public class CloudStateNotify extends NotifyHandler {

    @Override
    protected void handleNotify(BasicNotify notify) {
        CloudStateMessage message = (CloudStateMessage) notify;
        DeviceEventDispatcher.getInstance().notifyCloudState(message.getState(), message.getFrom());
        uSDKLogger.i("notify device cloud d msg: " + message.toString());
    }
}
