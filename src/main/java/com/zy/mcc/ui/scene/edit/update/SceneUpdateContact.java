/*
 * Declares the contract between the scene editing screen and its presenter: the presenter saves a
 * scene's changes, deletes it, or fetches protocol data for device ids, and the view receives that
 * list through ScreeningProtocol.
 */
package com.zy.mcc.ui.scene.edit.update;

import com.zy.mcc.base.BaseView;
import com.zy.mcc.bean.AutoBoundary;
import com.zy.mcc.bean.AutoTrigger;
import com.zy.mcc.bean.DeviceProtocolInfoSh;
import com.zy.mcc.bean.SceneAction;

import java.util.List;

public interface SceneUpdateContact {

    interface Presenter{
        void updateScene(String sceneId, String sceneIcon, String sceneName, List<AutoTrigger> triggers, List<AutoBoundary> conditions, List<SceneAction> actions,String mSceneType);
        void deleteScene(String sceneId,String mSceneType);
        void getDeviceProtocol(List<String> imeiList);
    }

    interface View extends BaseView {
        void ScreeningProtocol(List<DeviceProtocolInfoSh> deviceProtocolInfoShList);
    }
}
