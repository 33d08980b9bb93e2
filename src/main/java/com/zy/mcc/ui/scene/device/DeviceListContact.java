/*
 * Declares the contract between the room-sorted device list screen and its presenter: one load
 * request, one result callback.
 */
package com.zy.mcc.ui.scene.device;

import com.zy.mcc.base.BaseView;
import com.zy.mcc.bean.UserItemDeviceListByZoneInfo;

import java.util.List;

public interface DeviceListContact {

    interface Presenter {
        void getDeviceListSortByRoom();
    }

    interface View extends BaseView {
        void showDeviceList(List<UserItemDeviceListByZoneInfo> deviceList);
    }
}
