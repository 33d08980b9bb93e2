/*
 * Holds a single TriggerParamsTimeInfo, null until set, and exposes it through one getter and
 * setter pair without checks.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

public class EventActionTimeToAddAutoZje implements Serializable {

    private TriggerParamsTimeInfo triggerParamsTimeInfo;

    public TriggerParamsTimeInfo getTriggerParamsTimeInfo() {
        return triggerParamsTimeInfo;
    }

    public void setTriggerParamsTimeInfo(TriggerParamsTimeInfo triggerParamsTimeInfo) {
        this.triggerParamsTimeInfo = triggerParamsTimeInfo;
    }
}
