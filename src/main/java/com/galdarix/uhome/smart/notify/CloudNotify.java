/*
 * Handles a cloud notification. It casts it to CloudMessage and passes devId, err, sn and from to
 * notifyDeviceErrorCode, where they arrive as deviceId, err, cnt and ts. It then logs the message.
 */
package com.galdarix.uhome.smart.notify;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.smart.protocol.message.CloudMessage;
import com.galdarix.uhome.usdk.base.json.BasicNotify;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

public class CloudNotify extends NotifyHandler {

    @Override
    protected void handleNotify(BasicNotify notify) {
        CloudMessage message = (CloudMessage) notify;
        DeviceEventDispatcher.getInstance().notifyDeviceErrorCode(message.getDevId(), message.getErr(), message.getSn(), message.getFrom());
        uSDKLogger.i("notify device cloud msg msg: " + message.toString());
    }

}
