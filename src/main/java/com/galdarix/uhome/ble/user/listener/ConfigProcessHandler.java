/*
 * Takes a configuration progress notification, logs it and passes its sn, state and error values
 * to ConfigProgressDispatcher, which delivers them to the registered listeners.
 */
package com.galdarix.uhome.ble.user.listener;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.ble.user.json.notify.BleConfigProcessNotify;
import com.galdarix.uhome.usdk.base.json.BasicNotify;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

public class ConfigProcessHandler extends NotifyHandler {
    @Override
    protected void handleNotify(BasicNotify notify) {
        // The cast assumes the registry parsed the message as BleConfigProcessNotify. Any other
        // notify type throws ClassCastException here.
        BleConfigProcessNotify bleNotify = (BleConfigProcessNotify) notify;
        int sn = bleNotify.getSn();
        int state = bleNotify.getState();
        int error = bleNotify.getError();
        uSDKLogger.d("BLE", "USER", "ble notify config process msg %s", new Object[]{bleNotify});
        ConfigProgressDispatcher.getInstance().notifyProgress(sn, state, error);
    }
}
