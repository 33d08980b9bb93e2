/*
 * Holds one step of a scene as strings identifying the device, the step, the scene, its enable
 * flag and time, plus command arguments of any type. Only accessors are present, so values pass
 * through unchanged.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

/**
 * 场景模式环节Info
 */
public class SceneTask implements Serializable {

    private  String desc;
    private  String devTid;
    private  String enable;//是否可用
    private  String iftttId;//动作id
    private  String sceneId;//场景id
    private  String time;
    /**
     * Typed as Object, so callers must check or cast whatever was stored;
     * SceneTaskDeviceActionInfo types its cmdArgs as HashMap<String, String>, so moving values
     * between the two needs a conversion.
     */
    private  Object cmdArgs;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Object getCmdArgs() {
        return cmdArgs;
    }

    public void setCmdArgs(Object cmdArgs) {
        this.cmdArgs = cmdArgs;
    }

    public String getDevTid() {
        return devTid;
    }

    public void setDevTid(String devTid) {
        this.devTid = devTid;
    }

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public String getIftttId() {
        return iftttId;
    }

    public void setIftttId(String iftttId) {
        this.iftttId = iftttId;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }
}
