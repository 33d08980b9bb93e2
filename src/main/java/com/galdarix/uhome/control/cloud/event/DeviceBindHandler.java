/*
 * Forwards bind notifications. After the cast to DeviceBindNotify, the token, device id and type
 * id go to onDeviceBound, where the type id lands in the listener's oemId parameter. The token is
 * left out of the log.
 */
package com.galdarix.uhome.control.cloud.event;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.control.cloud.json.notify.DeviceBindNotify;
import com.galdarix.uhome.usdk.base.json.BasicNotify;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

public class DeviceBindHandler extends NotifyHandler {// 绑定设备通知

    @Override
    protected void handleNotify(BasicNotify notify) {
        DeviceBindNotify note = (DeviceBindNotify) notify;
        CloudEventDispatcher.getInstance().onDeviceBound(note.getToken(), note.getDevId(), note.getTypeId());
        uSDKLogger.d("notify device bind msg: devId=%s typeId=%s", note.getDevId(), note.getTypeId());
    }
}
