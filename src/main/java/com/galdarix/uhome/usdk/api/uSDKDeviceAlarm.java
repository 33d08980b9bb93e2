/*
 * Copies the name and value of an existing DeviceAlarm into a new instance of this subclass.
 */
package com.galdarix.uhome.usdk.api;

import com.galdarix.uhome.control.base.model.DeviceAlarm;

public class uSDKDeviceAlarm extends DeviceAlarm {

    public uSDKDeviceAlarm(DeviceAlarm alarm) {
        super(alarm.getName(), alarm.getValue());
    }
}
