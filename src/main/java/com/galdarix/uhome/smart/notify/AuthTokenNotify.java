/*
 * Handles an auth-token notification by casting it to AuthTokenMessage and passing its st, token
 * and from values to the dispatcher's notifyDeviceEvent as state, token and ms, then logs the
 * message.
 */
package com.galdarix.uhome.smart.notify;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.smart.protocol.message.AuthTokenMessage;
import com.galdarix.uhome.usdk.base.json.BasicNotify;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

public class AuthTokenNotify extends NotifyHandler {

    @Override
    protected void handleNotify(BasicNotify notify) {
        // The cast throws ClassCastException if the notify is any other message type.
        AuthTokenMessage message = (AuthTokenMessage) notify;
        DeviceEventDispatcher.getInstance().notifyDeviceEvent(message.getSt(), message.getToken(), message.getFrom());
        uSDKLogger.i("notify device auth token msg: " + message.toString());
    }
}
