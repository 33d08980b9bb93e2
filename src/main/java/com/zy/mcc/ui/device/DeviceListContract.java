/*
 * Pairs the device category screen with its presenter: the presenter's getCate delivers its result
 * through the view's showCate.
 */
package com.zy.mcc.ui.device;

import com.zy.mcc.base.BaseView;
import com.zy.mcc.bean.DeviceFirstCategoryCountSh;

import java.util.List;

public interface DeviceListContract {

    interface View extends BaseView {

        void showCate(List<DeviceFirstCategoryCountSh> list);

    }

    interface Presenter {

        void getCate();
    }

}
