/*
 * Declares the contract between the scene-creation screen and its presenter: the presenter creates
 * scenes and loads device protocols and icons, and the view receives protocol lists and icon
 * lists.
 */
package com.zy.mcc.ui.scene.edit.add;

import com.zy.mcc.base.BaseView;
import com.zy.mcc.bean.AutoBoundary;
import com.zy.mcc.bean.AutoTrigger;
import com.zy.mcc.bean.DeviceProtocolInfoSh;
import com.zy.mcc.bean.SceneAction;
import com.zy.mcc.bean.SelectPictureInfo;

import java.util.List;

public interface SceneAddContact {
    interface Presenter {

        //添加场景
        void addScene(String sceneName, String sceneIcon, List<AutoTrigger> triggers, List<AutoBoundary> boundaries, List<SceneAction> actions, String sceneType);

        //条件：筛选条件数据获取
        void getDeviceProtocol(List<String> devices);

        //图库数据
        void getPictureList();

    }

    /**
     * Extends BaseView, so implementers also provide its methods, such as showError, which the
     * presenter calls.
     */
    interface View extends BaseView {
        //筛选条件
        void ScreeningProtocol(List<DeviceProtocolInfoSh> infos);

        void showIcons(List<SelectPictureInfo> icons);

    }

}
