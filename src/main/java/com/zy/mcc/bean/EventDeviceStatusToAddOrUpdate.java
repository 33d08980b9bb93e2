/*
 * Serializable carrier of a SceneAction and a Boolean edit flag.
 */
package com.zy.mcc.bean;

import java.io.Serializable;

public class EventDeviceStatusToAddOrUpdate implements Serializable {
    /**
     * The fixed id keeps serialized forms compatible across compatible class changes.
     */
    private static final long serialVersionUID = -4524873182049994159L;
    private SceneAction sceneAction;
    /**
     * A boxed Boolean, so it may be null; unboxing an unset value throws.
     */
    private Boolean isEdit;

    public SceneAction getSceneAction() {
        return sceneAction;
    }

    public void setSceneAction(SceneAction sceneAction) {
        this.sceneAction = sceneAction;
    }

    public Boolean getIsEdit() {
        return isEdit;
    }

    public void setIsEdit(Boolean isEdit) {
        this.isEdit = isEdit;
    }
}
