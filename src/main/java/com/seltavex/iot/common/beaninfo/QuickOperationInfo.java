/*
 * Wraps one string, attr. It stays null until setAttr is called and is not checked against any
 * list of attributes.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

/**
 * 设备快捷操作对应的属性名，推送数据里按 attr 取出快捷状态。
 */
public class QuickOperationInfo implements Serializable {
    private String attr;

    public String getAttr() {
        return attr;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }
}
