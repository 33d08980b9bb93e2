package com.galdarix.uhome.control.base.device;

import com.galdarix.uhome.control.base.model.DeviceAlarm;
import com.galdarix.uhome.control.base.model.DeviceAttribute;

import java.util.HashMap;
import java.util.List;

/**
 * Receives the changes of one control device: its sub-device list, status, alarms and changed
 * attributes.
 */
public interface ControlDeviceListener {

    /**
     * The whole list is passed in one call.
     */
    void onSubDeviceListChange(List<ControlDevice> allControlDevice);

    void onStatusChange(DeviceStatus status, int errorNo);

    void onAlarmChange(List<DeviceAlarm> alarmList);

    /**
     * The parameter is a concrete HashMap, not a Map, so implementations and callers are tied to
     * that type.
     */
    void onAttributeChange(HashMap<String, DeviceAttribute> changeAttrs);
}
