/*
 * Handles a server-failed notification by logging the failure count and then passing cnt and from
 * to the dispatcher's notifyServerFailed.
 */
package com.galdarix.uhome.smart.notify;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.smart.protocol.message.ServerFailedMessage;
import com.galdarix.uhome.usdk.base.json.BasicNotify;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

public class ServerFailedNotify extends NotifyHandler {

    @Override
    protected void handleNotify(BasicNotify notify) {
        ServerFailedMessage message = (ServerFailedMessage) notify;
        uSDKLogger.i("notify server connect failed! cnt: %d", message.getCnt());
        DeviceEventDispatcher.getInstance().notifyServerFailed(message.getCnt(), message.getFrom());
    }
}
