/*
 * Carries one room's dynamic comfort settings as plain strings: whether it is on, the mode, the
 * member it applies to (id and display name), and the chosen activity, dress and evaluation
 * entries. It is Serializable so it can be passed between screens, and nothing is validated, so
 * absent fields stay null.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

/**
 * 房间的动态舒适性设置。
 */
public class DynamicComfortInfo implements Serializable {
    private String id;
    private String on;//"0" 为关闭
    private String mode;
    /**
     * userId and userName are stored side by side; changing one through its setter leaves the
     * other as it was.
     */
    private String userId;
    private String userName;
    private String activity;
    private String dress;
    private String evaluate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOn() {
        return on;
    }

    public void setOn(String on) {
        this.on = on;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getDress() {
        return dress;
    }

    public void setDress(String dress) {
        this.dress = dress;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }
}
