/*
 * Pairs the device-list request a presenter makes with the view callback that receives the zones
 * it returns.
 */
package com.zy.mcc.ui.scene.edit.type;

import com.zy.mcc.base.BaseView;
import com.zy.mcc.bean.UserItemDeviceListByZoneInfo;

import java.util.List;

public interface ActionTypeChoseContact {

    interface View extends BaseView {

        void showDevices(List<UserItemDeviceListByZoneInfo> devices);
    }

    interface Presenter {

        void getDeviceListSortByRoom();

    }
}
