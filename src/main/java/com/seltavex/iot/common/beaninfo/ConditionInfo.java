/*
 * Groups one device tid with the list of trigger parameters tested for it. The setter keeps the
 * list reference itself, so changes made through getTriggerParams are seen by every holder of this
 * object.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;
import java.util.List;

//触发条件 eg:门锁打开并且智能插座开启 或者到了 15:30分钟 也就是说有两个触发条件
public class ConditionInfo implements Serializable {
    private String devTid;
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
