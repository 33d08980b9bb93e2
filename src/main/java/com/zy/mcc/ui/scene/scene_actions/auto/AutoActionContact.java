/*
 * Defines the contract between the auto-action screen and its presenter: the presenter fetches the
 * automations and hands the list to the view.
 */
package com.zy.mcc.ui.scene.scene_actions.auto;

import com.zy.mcc.base.BaseView;
import com.zy.mcc.bean.SceneInformation;

import java.util.List;

public interface AutoActionContact {

    interface View extends BaseView {
        // 展示自动化列表选择
        void showAutoActionList(List<SceneInformation> list);
    }

    interface Presenter {
        // 获取自动化列表数据
        void getAutoActions();
    }
}
