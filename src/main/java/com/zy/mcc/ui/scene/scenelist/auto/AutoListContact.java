/*
 * Declares the contract between the automation scene list screen and its presenter: the presenter
 * loads the list and switches scenes on or off, and reports back through showAutoList and
 * showEnableResult.
 */
package com.zy.mcc.ui.scene.scenelist.auto;

import com.zy.mcc.base.BaseView;
import com.zy.mcc.bean.SceneInformation;

import java.util.List;

public interface AutoListContact {
    interface View extends BaseView {

        /**
         * 自动化场景列表
         * @param list 自动化场景列表
         */
        void showAutoList(List<SceneInformation> list);

        /**
         * 自动化场景开启关闭结果
         */
        void showEnableResult();
    }

    interface Presenter {

        /**
         * 获取自动化场景列表
         */
        void getAutoList(String sceneType);

        /**
         * 自动化场景开关
         * @param enable 0=禁用，1=启用
         */
        void enableScene(String sceneId, String enable);
    }
}
