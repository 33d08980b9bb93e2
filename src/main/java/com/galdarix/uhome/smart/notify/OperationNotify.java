/*
 * Handles an operation notification by casting it to OperationMessage and passing devId, sn, op,
 * args and from to notifyOperation, which receives sn as cnt and from as ms. It then logs the
 * message.
 */
package com.galdarix.uhome.smart.notify;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.smart.protocol.message.OperationMessage;
import com.galdarix.uhome.usdk.base.json.BasicNotify;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

public class OperationNotify extends NotifyHandler {

    @Override
    protected void handleNotify(BasicNotify notify) {
        OperationMessage message = (OperationMessage) notify;
        DeviceEventDispatcher.getInstance().notifyOperation(message.getDevId(), message.getSn(), message.getOp(), message.getArgs(), message.getFrom());
        uSDKLogger.i("notify device operation msg: " + message.toString());
    }
}
