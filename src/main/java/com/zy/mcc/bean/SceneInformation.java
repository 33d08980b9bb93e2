/*
 * Describes one scene or automation, with its triggers, conditions and actions as lists that start
 * null and are only exposed by getters. Since used is the only field with a setter, server data
 * fills the rest through reflection or deserialization, while the one-argument constructor builds
 * a placeholder whose sole set field is defaultSceneType.
 */
package com.zy.mcc.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 情景（手动情景与自动化）
 */
public class SceneInformation implements Serializable {
    private String id;
    private String extSceneId;
    private String sceneName;
    private String sceneIcon;
    private String sceneType;
    private String enable;
    /**
     * "0" for a scene of the user's (the server's scenes); "1" to "7" for the home page's built-in
     * tiles.
     */
    private String defaultSceneType = "0";
    private List<AutoTrigger> triggers;
    private List<AutoBoundary> conditions;
    private List<SceneAction> actions;
    /**
     * used is the only field the app changes after loading; it starts false.
     */
    private boolean used;

    /**
     * This form leaves defaultSceneType at "0", so a scene filled from server data counts as the
     * user's own.
     */
    public SceneInformation() {
    }

    /**
     * A built-in scene shown on the home page, e.g. "1" getting up ... "7" the add tile.
     */
    public SceneInformation(String defaultSceneType) {
        this.defaultSceneType = defaultSceneType;
    }

    public String getId() {
        return id;
    }

    public String getExtSceneId() {
        return extSceneId;
    }

    public String getSceneName() {
        return sceneName;
    }

    public String getSceneIcon() {
        return sceneIcon;
    }

    public String getSceneType() {
        return sceneType;
    }

    public String getEnable() {
        return enable;
    }

    public String getDefaultSceneType() {
        return defaultSceneType;
    }

    public List<AutoTrigger> getTriggers() {
        return triggers;
    }

    public List<AutoBoundary> getConditions() {
        return conditions;
    }

    public List<SceneAction> getActions() {
        return actions;
    }

    public boolean isUsed() {
        return used;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }
}
