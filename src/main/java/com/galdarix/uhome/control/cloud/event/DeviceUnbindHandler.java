/*
 * Forwards unbind notifications. The notify is cast to DeviceUnbindNotify, its token and device id
 * go to the dispatcher's onDeviceUnbound, and only the device id is logged.
 */
package com.galdarix.uhome.control.cloud.event;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.control.cloud.json.notify.DeviceUnbindNotify;
import com.galdarix.uhome.usdk.base.json.BasicNotify;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

public class DeviceUnbindHandler extends NotifyHandler {

    @Override
    protected void handleNotify(BasicNotify notify) {
        DeviceUnbindNotify note = (DeviceUnbindNotify) notify;
        CloudEventDispatcher.getInstance().onDeviceUnbound(note.getToken(), note.getDevId());
        uSDKLogger.d("notify device unbind msg: devId=%s", note.getDevId());
    }
}
