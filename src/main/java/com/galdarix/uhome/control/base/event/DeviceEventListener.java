/*
 * Callback contract that DeviceEventDispatcher invokes for each device event; module and devId
 * identify the source, and onStateChanged also carries the error number from the state notify.
 */
package com.galdarix.uhome.control.base.event;

import com.galdarix.uhome.control.base.model.DeviceAlarm;
import com.galdarix.uhome.control.base.model.DeviceAttribute;
import com.galdarix.uhome.control.base.device.DeviceStatus;

import java.util.List;

public interface DeviceEventListener {
    /**
     * device alarms changed
     */
    void onAlarmsChanged(String module, String devId, final List<DeviceAlarm> alarms);

    /**
     * device attributes changed
     */
    void onAttrsChanged(String module, String devId, final List<DeviceAttribute> attrs);

    /**
     * device run state changed
     */
    void onStateChanged(String module, String devId, final DeviceStatus state, int errNo);


}
