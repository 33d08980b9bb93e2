/*
 * Handles a usdk-request notification by logging the message and then passing devId, sn, type and
 * from to notifyUsdkRequest. That method receives them as deviceId, state, count and ms.
 */
package com.galdarix.uhome.smart.notify;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.smart.protocol.message.UsdkRequestMessage;
import com.galdarix.uhome.usdk.base.json.BasicNotify;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

public class UsdkRequestNotify extends NotifyHandler {

    @Override
    protected void handleNotify(BasicNotify notify) {
        UsdkRequestMessage message = (UsdkRequestMessage) notify;
        uSDKLogger.i("notify usdk req <%s>", message.toString());
        DeviceEventDispatcher.getInstance().notifyUsdkRequest(message.getDevId(), message.getSn(), message.getType(), message.getFrom());
    }
}
