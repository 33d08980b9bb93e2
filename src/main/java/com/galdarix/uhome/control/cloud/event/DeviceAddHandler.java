/*
 * Forwards device-added notifications. The notify is cast to DeviceAddNotify, and its device id,
 * online value and uplus id go to the dispatcher's onDeviceAdded in that order. They are then
 * logged, with the online value formatted as an integer.
 */
package com.galdarix.uhome.control.cloud.event;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.control.cloud.json.notify.DeviceAddNotify;
import com.galdarix.uhome.usdk.base.json.BasicNotify;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

public class DeviceAddHandler extends NotifyHandler {

    @Override
    protected void handleNotify(BasicNotify notify) {
        DeviceAddNotify note = (DeviceAddNotify) notify;
        CloudEventDispatcher.getInstance().onDeviceAdded(
                note.getDevId(), note.getOnline(), note.getUplusId());
        uSDKLogger.d("notify cloud device added (deviceId = %s, online = %d, uplusId = %s", 
                note.getDevId(), note.getOnline(), note.getUplusId());
    }
}
