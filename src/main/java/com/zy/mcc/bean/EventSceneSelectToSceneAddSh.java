/*
 * Serializable bundle of scene details: type, scene id, name, description, iftttId and enable.
 * Every field is a String with a plain getter and setter, and all start null. There is no
 * constructor or validation, so callers fill in whichever fields they need.
 */
package com.zy.mcc.bean;

import java.io.Serializable;

public class EventSceneSelectToSceneAddSh implements Serializable {
    private String type;
    private String sceneId;
    private String sceneName;
    private String sceneDesc;
    private String iftttId;
    /**
     * enable is a String rather than a boolean, and nothing here restricts its values.
     */
    private String enable;

    public String getSceneDesc() {
        return sceneDesc;
    }

    public void setSceneDesc(String sceneDesc) {
        this.sceneDesc = sceneDesc;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getIftttId() {
        return iftttId;
    }

    public void setIftttId(String iftttId) {
        this.iftttId = iftttId;
    }

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }
}
