/*
 * Serializable holder that pairs one device id with the list of SceneConditionActionInfoSh trigger
 * parameters for it. Both fields start null and are filled only through the setters.
 */
package com.zy.mcc.bean;

import java.io.Serializable;
import java.util.List;

public class ConditionInfoSh implements Serializable {


    //设备ID
    private String devTid;

    public String getDevTid() {
        return devTid;
    }

    public void setDevTid(String devTid) {
        this.devTid = devTid;
    }

    //触发器参数
    private List<SceneConditionActionInfoSh> triggerParams;

    public List<SceneConditionActionInfoSh> getTriggerParams() {
        return triggerParams;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show up here too.
     */
    public void setTriggerParams(List<SceneConditionActionInfoSh> triggerParams) {
        this.triggerParams = triggerParams;
    }
}
