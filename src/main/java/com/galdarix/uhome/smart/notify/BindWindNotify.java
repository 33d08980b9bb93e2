/*
 * Handles a bindwind notification by casting it to BindWindMessage and passing devId, sn, err and
 * from to notifyDeviceState. That method receives sn as state, err as errCode and from as cnt. The
 * message is logged after dispatch.
 */
package com.galdarix.uhome.smart.notify;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.smart.protocol.message.BindWindMessage;
import com.galdarix.uhome.usdk.base.json.BasicNotify;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

public class BindWindNotify extends NotifyHandler {

    @Override
    protected void handleNotify(BasicNotify notify) {
        BindWindMessage message = (BindWindMessage) notify;
        DeviceEventDispatcher.getInstance().notifyDeviceState(message.getDevId(), message.getSn(), message.getErr(), message.getFrom());
        uSDKLogger.i("notify device bindwind msg: " + message.toString());
    }

}
