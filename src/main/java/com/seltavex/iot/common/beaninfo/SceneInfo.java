/*
 * Holds a scene's identity, picture, names, description, state flags and order as strings, plus an
 * AutoConditionInfo and two further strings, value and autoType. Fields are held as given with
 * plain accessors, and nothing checks which combination is set.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

/**
 * 场景Info
 */
public class SceneInfo implements Serializable {

    /**
     * Named differently from id_Zjy in SceneAliInfo although both fields carry the same comment,
     * so copying between the two classes by matching property names does not pair them up.
     */
    private String extSceneId;//智见云id
    private String scenePic;
    private String id;
    private String gmtCreate;
    /**
     * sceneName and name are separate fields with separate accessors; setting one does not change
     * the other, so code reading a name must pick the field its source filled.
     */
    private String sceneName;
    private String name;
    private String description;
    private String homePageState;
    private String state;
    private  String sceneOrder;//场景排序
    /**
     * Stored by reference; getAutoCondition returns the same object, so changes made to it through
     * the getter show up here.
     */
    private  AutoConditionInfo autoCondition;
    private  String value;
    private  String autoType;

    public String getAutoType() {
        return autoType;
    }

    public void setAutoType(String autoType) {
        this.autoType = autoType;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public AutoConditionInfo getAutoCondition() {
        return autoCondition;
    }

    public void setAutoCondition(AutoConditionInfo autoCondition) {
        this.autoCondition = autoCondition;
    }

    public String getSceneOrder() {
        return sceneOrder;
    }

    public void setSceneOrder(String sceneOrder) {
        this.sceneOrder = sceneOrder;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public String getExtSceneId() {
        return extSceneId;
    }

    public void setExtSceneId(String extSceneId) {
        this.extSceneId = extSceneId;
    }

    public String getScenePic() {
        return scenePic;
    }

    public void setScenePic(String scenePic) {
        this.scenePic = scenePic;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHomePageState() {
        return homePageState;
    }

    public void setHomePageState(String homePageState) {
        this.homePageState = homePageState;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Lists nine fields; sceneOrder, autoCondition, value and autoType are not printed, so two
     * objects differing only in those look identical in logs.
     */
    @Override
    public String toString() {
        return "SceneInfo{" +
                "extSceneId='" + extSceneId + '\'' +
                ", scenePic='" + scenePic + '\'' +
                ", id='" + id + '\'' +
                ", gmtCreate='" + gmtCreate + '\'' +
                ", sceneName='" + sceneName + '\'' +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", homePageState='" + homePageState + '\'' +
                ", state='" + state + '\'' +
                '}';
    }
}
