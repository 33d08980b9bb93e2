/*
 * Pairs the presenter call that loads manual scenes with the view callback that receives them.
 */
package com.zy.mcc.ui.scene.scene_actions.manual;

import com.zy.mcc.base.BaseView;
import com.zy.mcc.bean.SceneInformation;

import java.util.List;

public interface ManualActionContact {

    interface Presenter{
        void getManualActions();
    }

    interface View extends BaseView {
        void showManualActionList(List<SceneInformation> actionList);
    }

}
