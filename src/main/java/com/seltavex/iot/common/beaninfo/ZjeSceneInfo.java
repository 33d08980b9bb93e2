/*
 * Serializable description of one scene: identity and ownership ids, display name, description and
 * picture, the automation switches, a condition, two timing objects and the list of device actions
 * that make up its detail. All state is plain fields whose getters and setters store and return
 * references unchanged, and toString renders every field for logging. Nothing here checks that
 * fields agree with each other or computes values from them.
 */
package com.seltavex.iot.common.beaninfo;

import java.io.Serializable;
import java.util.List;

public class ZjeSceneInfo implements Serializable {
  /**
   * Integer wrapper rather than int, like autoType and sceneType, so an unset value stays null;
   * callers that unbox it must check for null first.
   */
  private Integer autoEnable;
  private Integer autoType;
  private ZjeCondition condition;
  private String extPlatform ;
  private String extSceneId ;
  private String id;
  private String itemId;
  /**
   * Same type as triggerCronName; the two fields are set and read independently and nothing here
   * keeps them consistent.
   */
  private TriggerParamsTimeInfo loopCronName;
  private String memberId;
  private String modelSceneId;
  private String sceneDesc;
  /**
   * The setter keeps the caller's list itself, so adding to or removing from that list afterwards
   * changes what getSceneDetail returns.
   */
  private List<SceneTaskDeviceActionInfo> sceneDetail;
  private String sceneName;
  private String scenePic;
  private Integer sceneType;
  private TriggerParamsTimeInfo triggerCronName;

    public Integer getAutoEnable() {
        return autoEnable;
    }

    public void setAutoEnable(Integer autoEnable) {
        this.autoEnable = autoEnable;
    }

    public Integer getAutoType() {
        return autoType;
    }

    public void setAutoType(Integer autoType) {
        this.autoType = autoType;
    }

    public ZjeCondition getCondition() {
        return condition;
    }

    public void setCondition(ZjeCondition condition) {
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

    public List<SceneTaskDeviceActionInfo> getSceneDetail() {
        return sceneDetail;
    }

    public void setSceneDetail(List<SceneTaskDeviceActionInfo> sceneDetail) {
        this.sceneDetail = sceneDetail;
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

    public Integer getSceneType() {
        return sceneType;
    }

    public void setSceneType(Integer sceneType) {
        this.sceneType = sceneType;
    }

    public TriggerParamsTimeInfo getLoopCronName() {
        return loopCronName;
    }

    public void setLoopCronName(TriggerParamsTimeInfo loopCronName) {
        this.loopCronName = loopCronName;
    }

    public TriggerParamsTimeInfo getTriggerCronName() {
        return triggerCronName;
    }

    public void setTriggerCronName(TriggerParamsTimeInfo triggerCronName) {
        this.triggerCronName = triggerCronName;
    }

    /**
     * String fields are wrapped in single quotes while numbers and nested objects are not, so an
     * unset string prints as 'null' and an unset nested value as null; condition, the two timing
     * fields and the list print through their own toString. For example, id "7" and a null
     * sceneType give id='7' and sceneType=null.
     */
    @Override
        public String toString() {
            return "ZjeSceneInfo{" +
                    "autoEnable=" + autoEnable +
                    ", autoType=" + autoType +
                    ", condition=" + condition +
                    ", extPlatform='" + extPlatform + '\'' +
                    ", extSceneId='" + extSceneId + '\'' +
                    ", id='" + id + '\'' +
                    ", itemId='" + itemId + '\'' +
                    ", loopCronName=" + loopCronName +
                    ", memberId='" + memberId + '\'' +
                    ", modelSceneId='" + modelSceneId + '\'' +
                    ", sceneDesc='" + sceneDesc + '\'' +
                    ", sceneDetail=" + sceneDetail +
                    ", sceneName='" + sceneName + '\'' +
                    ", scenePic='" + scenePic + '\'' +
                    ", sceneType=" + sceneType +
                    ", triggerCronName=" + triggerCronName +
                    '}';
        }
  }
