/*
 * Device notification holding the list of alarms from the "alarms" JSON field. Each call to
 * getNotifyHandler returns a new AlarmNotifyHandler to process it.
 */
package com.galdarix.uhome.control.base.json.notify;

import com.alibaba.fastjson.annotation.JSONField;
import com.galdarix.uhome.control.base.event.AlarmNotifyHandler;
import com.galdarix.uhome.control.base.json.Alarm;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

import java.util.List;

public class DeviceAlarmNotify extends BasicDeviceNotify {

    /**
     * Stays null until setAlarms is called; toString then prints "[]".
     */
    @JSONField(name = "alarms")
    private List<Alarm> alarms;

    public List<Alarm> getAlarms() {
        return alarms;
    }

    protected DeviceAlarmNotify() {

    }

    /**
     * Null is rejected with IllegalArgumentException, while an empty list is accepted and stored.
     */
    public void setAlarms(List<Alarm> alarms) {
        if (alarms == null) {
            throw new IllegalArgumentException("alarms should not be null");
        }
        this.alarms = alarms;
    }

    /**
     * A new handler is created on every call, so no handler state is shared between notifications.
     */
    @Override
    protected NotifyHandler getNotifyHandler() {
        return new AlarmNotifyHandler();
    }

    @Override
    public String toString() {
        // A null list prints as "[]", the same as an empty one.
        return "DeviceAlarmNotify{" +
                super.toString() +
                ", alarms=" + (alarms == null ? "[]" : alarms.toString()) +
                '}';
    }
}
