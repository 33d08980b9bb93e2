/*
 * Handles a server-connected notification by logging a fixed line and then dispatching only the
 * message's from value through notifyServerConnected.
 */
package com.galdarix.uhome.smart.notify;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.smart.protocol.message.ServerConnectedMessage;
import com.galdarix.uhome.usdk.base.json.BasicNotify;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

public class ServerConnectedNotify extends NotifyHandler {

    @Override
    protected void handleNotify(BasicNotify notify) {
        ServerConnectedMessage message = (ServerConnectedMessage) notify;
        uSDKLogger.i("notify server connect successed!");
        DeviceEventDispatcher.getInstance().notifyServerConnected(message.getFrom());
    }
}
