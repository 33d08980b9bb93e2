/*
 * Handles a write notification by casting it to WriteMessage and passing devId, sn, name, value
 * and from unchanged to the dispatcher's notifyWrite, then logs the message.
 */
package com.galdarix.uhome.smart.notify;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.smart.protocol.message.WriteMessage;
import com.galdarix.uhome.usdk.base.json.BasicNotify;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

public class WriteNotify extends NotifyHandler {

    @Override
    protected void handleNotify(BasicNotify notify) {
        WriteMessage message = (WriteMessage) notify;
        DeviceEventDispatcher.getInstance().notifyWrite(message.getDevId(), message.getSn(), message.getName(), message.getValue(), message.getFrom());
        uSDKLogger.i("notify device write msg: " + message.toString());
    }

}
