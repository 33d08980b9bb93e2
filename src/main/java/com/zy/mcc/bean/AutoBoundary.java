/*
 * Pairs a limiting condition's type string with its BoundaryParams. It is Serializable, and both
 * fields start null until set.
 */
package com.zy.mcc.bean;

import java.io.Serializable;

/**
 * 自动化的限制条件：uri 为条件类型（时间段、设备属性）
 */
public class AutoBoundary implements Serializable {
    private String uri;
    private BoundaryParams params;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public BoundaryParams getParams() {
        return params;
    }

    public void setParams(BoundaryParams params) {
        this.params = params;
    }
}
