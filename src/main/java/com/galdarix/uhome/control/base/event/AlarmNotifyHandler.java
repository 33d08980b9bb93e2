/*
 * Turns an incoming alarm notification into DeviceAlarm models and forwards them to the shared
 * DeviceEventDispatcher. handleNotify casts the BasicNotify to DeviceAlarmNotify and maps each
 * Alarm to a DeviceAlarm by name and value through alarmConverter. It then passes the module,
 * device id and new list to the dispatcher and logs them.
 */
package com.galdarix.uhome.control.base.event;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.library.common.util.CollectionUtil;
import com.galdarix.library.common.util.Converter;
import com.galdarix.uhome.control.base.model.DeviceAlarm;
import com.galdarix.uhome.control.base.json.Alarm;
import com.galdarix.uhome.control.base.json.notify.DeviceAlarmNotify;
import com.galdarix.uhome.usdk.base.json.BasicNotify;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

import java.util.ArrayList;

public class AlarmNotifyHandler extends NotifyHandler {
    public Converter<Alarm, DeviceAlarm> alarmConverter = new Converter<Alarm, DeviceAlarm>() {
        @Override
        public DeviceAlarm convert(Alarm original) {
            return new DeviceAlarm(original.getName(), original.getValue());
        }
    };

    @Override
    protected void handleNotify(BasicNotify notify) {
        // A notify of any other BasicNotify subtype fails this cast with a ClassCastException.
        DeviceAlarmNotify deviceAlarmWrapper = (DeviceAlarmNotify) notify;
        ArrayList<DeviceAlarm> alarms = CollectionUtil.convertList(deviceAlarmWrapper.getAlarms(), alarmConverter);

        DeviceEventDispatcher.getInstance().notifyAlarms(deviceAlarmWrapper.getModule(), deviceAlarmWrapper.getDevId(), alarms);
        uSDKLogger.d("notify device %s alarm msg %s", deviceAlarmWrapper.getDevId(), alarms);
    }
}
