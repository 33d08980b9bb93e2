/*
 * Contracts for the device action screen: the presenter fetches protocols by device id, and the
 * view receives them.
 */
package com.zy.mcc.ui.scene.device;

import com.zy.mcc.base.BaseView;
import com.zy.mcc.bean.DeviceProtocolInfoSh;

import java.util.List;

public interface DeviceActionContact {
    interface View extends BaseView {
        void showDeviceActions(List<DeviceProtocolInfoSh> datas);
    }

    interface Presenter {
        void getDeviceProtocol(List<String> deviceIds);
    }
}
