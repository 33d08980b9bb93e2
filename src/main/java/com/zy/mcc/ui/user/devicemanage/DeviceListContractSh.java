/*
 * Pairs the screen's callbacks with its requests: getDevice answers through showDevice, and
 * getDeviceByZone answers through showDeviceByZone.
 */
package com.zy.mcc.ui.user.devicemanage;

import com.zy.mcc.base.BaseView;
import com.zy.mcc.bean.UserItemDeviceListByRoomSh;
import com.zy.mcc.bean.UserItemDeviceListByZoneInfo;

import java.util.List;

public interface DeviceListContractSh {

    interface View extends BaseView {
                        void showDevice(List<UserItemDeviceListByRoomSh> infos);

        void showDeviceByZone(List<UserItemDeviceListByZoneInfo>infos);
    }
    interface Presenter {
                        void getDevice(String itemId);

        void getDeviceByZone(String itemId);
    }
}
