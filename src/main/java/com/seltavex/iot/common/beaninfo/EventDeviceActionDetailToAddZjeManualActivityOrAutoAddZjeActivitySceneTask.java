/*
 * Wraps a single SceneTaskDeviceActionInfo so that a device action detail screen can hand it to a
 * linkage action creation screen as one event object.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

/**
 * 设备动作参数详情界面（手动/规则）--保存数据给创建联动动作界面（手动/规则）
 */
public class EventDeviceActionDetailToAddZjeManualActivityOrAutoAddZjeActivitySceneTask implements Serializable{
    private SceneTaskDeviceActionInfo info;

    /**
     * Stores the given reference as it is, without copying it, so the sender and the receiver
     * share one object.
     */
    public EventDeviceActionDetailToAddZjeManualActivityOrAutoAddZjeActivitySceneTask(SceneTaskDeviceActionInfo info) {
        this.info = info;
    }

    public SceneTaskDeviceActionInfo getInfo() {
        return info;
    }

    public void setInfo(SceneTaskDeviceActionInfo info) {
        this.info = info;
    }

    @Override
    public String toString() {
        return "EventDeviceActionDetailToAddZjeManualActivityOrAutoAddZjeActivitySceneTask{" +
                "info=" + info +
                '}';
    }
}
