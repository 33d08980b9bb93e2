/*
 * Contract for the room list: the presenter loads rooms for an item id and the view receives the
 * resulting list.
 */
package com.drarobex.iot.room_model;

import com.seltavex.iot.common.base.BaseView;
import com.seltavex.iot.common.beaninfo.RoomDeviceListInfo;

import java.util.List;

public interface RoomContract {

    interface View extends BaseView {
        void showRoomData(List<RoomDeviceListInfo> data);
    }

    interface Presenter {
        void getRoomList(String itemId);
    }
}
