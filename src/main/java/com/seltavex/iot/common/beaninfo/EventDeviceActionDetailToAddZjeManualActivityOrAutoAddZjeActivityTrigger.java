/*
 * Wraps a single TriggerParamDeviceActionInfo so that a device action detail screen can hand it to
 * a linkage condition creation screen as one event object.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

/**
 * 设备动作参数详情界面（手动/规则）--保存数据给创建联动条件界面（手动/规则）
 */
public class EventDeviceActionDetailToAddZjeManualActivityOrAutoAddZjeActivityTrigger implements Serializable{
    private TriggerParamDeviceActionInfo info;

    public EventDeviceActionDetailToAddZjeManualActivityOrAutoAddZjeActivityTrigger(TriggerParamDeviceActionInfo info) {
        this.info = info;
    }

    public TriggerParamDeviceActionInfo getInfo() {
        return info;
    }

    public void setInfo(TriggerParamDeviceActionInfo info) {
        this.info = info;
    }

    @Override
    public String toString() {
        // Embeds the wrapped info through its own toString, and prints null when no info has been
        // set.
        return "EventDeviceActionDetailToAddZjeManualActivityOrAutoAddZjeActivitySceneTask{" +
                "info=" + info +
                '}';
    }
}
