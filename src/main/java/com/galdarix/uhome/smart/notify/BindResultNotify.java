/*
 * Handles a bind-result notification. It casts it to BindResultMessage, then passes devId, sn,
 * result and from to notifyBindResult, which receives them as deviceId, errCode, status and ms.
 * Finally it logs the message.
 */
package com.galdarix.uhome.smart.notify;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.smart.protocol.message.BindResultMessage;
import com.galdarix.uhome.usdk.base.json.BasicNotify;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

public class BindResultNotify extends NotifyHandler {

    @Override
    protected void handleNotify(BasicNotify notify) {
        BindResultMessage message = (BindResultMessage) notify;
        DeviceEventDispatcher.getInstance().notifyBindResult(message.getDevId(), message.getSn(), message.getResult(), message.getFrom());
        uSDKLogger.i("notify device bind result msg: " + message.toString());
    }
}
