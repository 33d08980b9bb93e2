/*
 * Pairs the device list screen with its presenter: getDevice loads devices for an item id, and
 * showDevice receives them.
 */
package com.drarobex.iot.device_model.device;

import com.seltavex.iot.common.base.BaseView;
import com.seltavex.iot.common.beaninfo.UserDeviceInfo;

import java.util.List;

public interface DeviceListContract {

    interface View extends BaseView {
        void showDevice(List<UserDeviceInfo> infoList);
    }

    interface Presenter {
        void getDevice(String itemId);
    }
}
