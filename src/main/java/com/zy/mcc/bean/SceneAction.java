/*
 * Pairs an action kind string with its ActionParams through plain accessors; neither is validated,
 * so either can be null when read.
 */
package com.zy.mcc.bean;

import java.io.Serializable;

/**
 * 情景的执行动作：uri 为动作类型（设备属性、自动化开关、执行情景）
 */
public class SceneAction implements Serializable {
    private String uri;
    private ActionParams params;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public ActionParams getParams() {
        return params;
    }

    public void setParams(ActionParams params) {
        this.params = params;
    }
}
