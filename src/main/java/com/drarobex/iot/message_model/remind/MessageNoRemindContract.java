/*
 * Pairs this screen's view and presenter: the presenter's getDevice fetches devices for an item id
 * and returns them through the view's showDevice.
 */
package com.drarobex.iot.message_model.remind;

import com.seltavex.iot.common.base.BaseView;
import com.seltavex.iot.common.beaninfo.UserDeviceInfo;

import java.util.List;

public interface MessageNoRemindContract {

    interface View extends BaseView {

        void showDevice(List<UserDeviceInfo> list);

    }

    interface Presenter {

        void getDevice(String itemId);

    }

}
