/*
 * Wraps the property map; values are untyped Object, so callers must check or convert each one.
 */
package com.zy.mcc.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * 设备详情：fields 为属性名到当前值
 */
public class DynamicInfo implements Serializable {
    private Map<String, Object> fields;

    public Map<String, Object> getFields() {
        return fields;
    }
}
