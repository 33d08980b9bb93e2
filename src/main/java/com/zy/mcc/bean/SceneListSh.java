/*
 * Represents one scene in a scene list: its ids and owner, its name, description and picture, its
 * automatic-run settings, a condition, two time settings, and the list of condition or action
 * entries in sceneDetail. It also carries defaultSceneType, which starts as "0" and can be
 * replaced through a constructor or setter. The class is Serializable, and all other state is set
 * through accessors after construction.
 */
package com.zy.mcc.bean;

import java.io.Serializable;
import java.util.List;

public class SceneListSh implements Serializable {
    /**
     * actionChecked : true
     * handSceneExecute : true
     * autoEnable : F
     * autoType : 0
     * condition : {}
     * extPlatform : string
     * extSceneId : string
     * id : string
     * itemId : string
     * loopCronName : {}
     * memberId : string
     * modelSceneId : string
     * sceneDesc : string
     * sceneDetail : [{}]
     * sceneName : string
     * scenePic : string
     * sceneType : 0
     * triggerCronName : {}
     */

    private boolean actionChecked;
    /**
     * actionChecked and handSceneExecute are primitive booleans, so they read false until set. The
     * String flags below read null until set.
     */
    private boolean handSceneExecute;
    /**
     * autoEnable is text such as F in the sample, and autoType and sceneType are text codes, so
     * comparisons on them use strings.
     */
    private String autoEnable;
    private String autoType;
    private ConditionInfoSh condition;
    private String extPlatform;
    private String extSceneId;
    private String id;
    private String itemId;
    /**
     * loopCronName and triggerCronName each hold a whole SceneConditionTimeInfoSh object, not a
     * name. Each is null until set, and the two are independent of each other.
     */
    private SceneConditionTimeInfoSh loopCronName;
    private String memberId;
    private String modelSceneId;
    private String sceneDesc;
    private String sceneName;
    private String scenePic;
    private String sceneType;
    private SceneConditionTimeInfoSh triggerCronName;
    /**
     * The setter keeps the given list reference, so edits made through the getter change this
     * scene's list.
     */
    private List<SceneConditionActionInfoSh> sceneDetail;
    /**
     * This field starts as "0" when an object is built. sceneType is a separate field that starts
     * as null and is not affected by this default.
     */
    private String defaultSceneType = "0";

    /**
     * Declaring the one-argument constructor removes Java's implicit no-argument constructor, so
     * this line restores it. It leaves defaultSceneType at "0".
     */
    public SceneListSh(){}
    /**
     * Replaces the "0" default with the given value, including null; for example, new
     * SceneListSh("1") starts with defaultSceneType set to "1".
     */
    public SceneListSh(String defaultSceneType) {
        this.defaultSceneType = defaultSceneType;
    }

    public String getDefaultSceneType() {
        return defaultSceneType;
    }

    public void setDefaultSceneType(String defaultSceneType) {
        this.defaultSceneType = defaultSceneType;
    }

    public boolean isActionChecked() {
        return actionChecked;
    }

    public void setActionChecked(boolean actionChecked) {
        this.actionChecked = actionChecked;
    }

    public boolean isHandSceneExecute() {
        return handSceneExecute;
    }

    public void setHandSceneExecute(boolean handSceneExecute) {
        this.handSceneExecute = handSceneExecute;
    }

    public String getAutoEnable() {
        return autoEnable;
    }

    public void setAutoEnable(String autoEnable) {
        this.autoEnable = autoEnable;
    }

    public String getAutoType() {
        return autoType;
    }

    public void setAutoType(String autoType) {
        this.autoType = autoType;
    }

    public ConditionInfoSh getCondition() {
        return condition;
    }

    public void setCondition(ConditionInfoSh condition) {
        this.condition = condition;
    }

    public String getExtPlatform() {
        return extPlatform;
    }

    public void setExtPlatform(String extPlatform) {
        this.extPlatform = extPlatform;
    }

    public String getExtSceneId() {
        return extSceneId;
    }

    public void setExtSceneId(String extSceneId) {
        this.extSceneId = extSceneId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public SceneConditionTimeInfoSh getLoopCronName() {
        return loopCronName;
    }

    public void setLoopCronName(SceneConditionTimeInfoSh loopCronName) {
        this.loopCronName = loopCronName;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getModelSceneId() {
        return modelSceneId;
    }

    public void setModelSceneId(String modelSceneId) {
        this.modelSceneId = modelSceneId;
    }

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

    public String getScenePic() {
        return scenePic;
    }

    public void setScenePic(String scenePic) {
        this.scenePic = scenePic;
    }

    public String getSceneType() {
        return sceneType;
    }

    public void setSceneType(String sceneType) {
        this.sceneType = sceneType;
    }

    public SceneConditionTimeInfoSh getTriggerCronName() {
        return triggerCronName;
    }

    public void setTriggerCronName(SceneConditionTimeInfoSh triggerCronName) {
        this.triggerCronName = triggerCronName;
    }

    public List<SceneConditionActionInfoSh> getSceneDetail() {
        return sceneDetail;
    }

    public void setSceneDetail(List<SceneConditionActionInfoSh> sceneDetail) {
        this.sceneDetail = sceneDetail;
    }
}
