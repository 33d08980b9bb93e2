/*
 * Carries a scene's identity, picture, name, description, creation time, state flags and order,
 * all as strings with plain getters and setters and no validation or conversion. Two identifiers
 * coexist, id and id_Zjy, each set separately, and nothing here links them.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;

/**
 * 阿里云场景Info
 */
public class SceneAliInfo implements Serializable {

    /**
     * Its accessors are getId_Zjy and setId_Zjy, so the bean property name keeps the underscore
     * and the capital Z.
     */
    private String id_Zjy;//智见云id
    private String scenePic;
    private String id;
    private String gmtCreate;
    private String name;
    private String description;
    private String homePageState;
    private String state;
    /**
     * Stored as a string, so any ordering done on the raw value compares text: "10" sorts before
     * "9" unless the caller parses it first.
     */
    private  String sceneOrder;//场景排序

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

    public String getId_Zjy() {
        return id_Zjy;
    }

    public void setId_Zjy(String id_Zjy) {
        this.id_Zjy = id_Zjy;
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
     * Builds a one-line debug text of eight fields in declaration order; sceneOrder is left out,
     * and null fields print as null.
     */
    @Override
    public String toString() {
        return "SceneAliInfo{" +
                "id_Zjy='" + id_Zjy + '\'' +
                ", scenePic='" + scenePic + '\'' +
                ", id='" + id + '\'' +
                ", gmtCreate='" + gmtCreate + '\'' +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", homePageState='" + homePageState + '\'' +
                ", state='" + state + '\'' +
                '}';
    }
}
