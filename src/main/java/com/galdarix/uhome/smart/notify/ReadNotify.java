/*
 * Handles a read notification. It casts it to ReadMessage, passes devId, sn, name and from
 * unchanged to the dispatcher's notifyRead, then logs the message.
 */
package com.galdarix.uhome.smart.notify;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.smart.protocol.message.ReadMessage;
import com.galdarix.uhome.usdk.base.json.BasicNotify;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

public class ReadNotify extends NotifyHandler {

    @Override
    protected void handleNotify(BasicNotify notify) {
        ReadMessage message = (ReadMessage) notify;
        DeviceEventDispatcher.getInstance().notifyRead(message.getDevId(), message.getSn(), message.getName(), message.getFrom());
        uSDKLogger.i("notify device read msg: " + message.toString());

    }

}
