/*
 * Converts a device state notification into a DeviceStatus and forwards it, with the module,
 * device id and error number, to DeviceEventDispatcher, then logs it.
 */
package com.galdarix.uhome.control.base.event;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.control.base.device.DeviceStatus;
import com.galdarix.uhome.control.base.json.notify.DeviceStateNotify;
import com.galdarix.uhome.usdk.base.json.BasicNotify;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

public class StateNotifyHandler extends NotifyHandler {
    @Override
    protected void handleNotify(BasicNotify notify) {
        DeviceStateNotify deviceStateWrapper = (DeviceStateNotify) notify;
        // The raw state string is mapped by DeviceStatus.fromName, and the result is forwarded as
        // returned, with no check here.
        DeviceStatus state = DeviceStatus.fromName(deviceStateWrapper.getState());

        DeviceEventDispatcher.getInstance().notifyState(deviceStateWrapper.getModule(),
                                                        deviceStateWrapper.getDevId(),
                                                        state, deviceStateWrapper.getErrNo());
        uSDKLogger.d("%s notify device %s state msg %s", deviceStateWrapper.getModule(), deviceStateWrapper.getDevId(), state);
    }
}
