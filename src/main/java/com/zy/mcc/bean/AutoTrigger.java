/*
 * Pairs a trigger's type string with its TriggerParams. Both fields start null and are reached
 * only through the accessors below.
 */
package com.zy.mcc.bean;

import java.io.Serializable;

/**
 * 自动化的触发条件：uri 为触发类型（定时、设备属性、设备事件、手动）
 */
public class AutoTrigger implements Serializable {
    private String uri;
    private TriggerParams params;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public TriggerParams getParams() {
        return params;
    }

    public void setParams(TriggerParams params) {
        this.params = params;
    }
}
