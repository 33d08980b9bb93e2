/*
 * Pairs a devTid with a list of TriggerParamDeviceActionInfo entries; the getter returns the
 * stored list itself, or null if none was set.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;
import java.util.List;

/**
 * 智见云动作或条件Info
 */
public class ZjeCondition implements Serializable {

    private String devTid;
    /**
     * Held by reference, so edits to the returned list change this object.
     */
    private List<TriggerParamDeviceActionInfo> triggerParams;

    public String getDevTid() {
        return devTid;
    }

    public void setDevTid(String devTid) {
        this.devTid = devTid;
    }

    public List<TriggerParamDeviceActionInfo> getTriggerParams() {
        return triggerParams;
    }

    public void setTriggerParams(List<TriggerParamDeviceActionInfo> triggerParams) {
        this.triggerParams = triggerParams;
    }
}
