/*
 * Pairs an attribute string with an external device id as a serializable holder with plain
 * accessors; neither setter checks or changes what it stores.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

public class AutoConditionInfo implements Serializable {
    private String attr;
    private String extDevId;

    public String getAttr() {
        return attr;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public String getExtDevId() {
        return extDevId;
    }

    public void setExtDevId(String extDevId) {
        this.extDevId = extDevId;
    }
}
