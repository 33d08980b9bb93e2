/*
 * Declares the room-detail presenter operations and the view callbacks that report their results,
 * such as showRoomData for a room's devices and showDynamicInfo for a DynamicComfortInfo.
 */
package com.drarobex.iot.room_model.detail.zje;

import com.seltavex.iot.common.base.BaseView;
import com.seltavex.iot.common.beaninfo.DynamicComfortInfo;
import com.seltavex.iot.common.beaninfo.RoomDeviceListInfo;

import java.util.List;

/**
 * 房间详情
 */
public interface RoomDetailContract {
    interface Presenter{
        void getRoomDetail(String itemId,String roomId);
        void deviceControl(int type,String itemId,String deviceId,String attribute,String value);
        void setSwitch(String itemId,String userRoomId,String attribute,String value,String deviceId);
        void getDynamic(String itemId,String type);
    }

    interface View extends BaseView{
        void showRoomData(List<RoomDeviceListInfo> roomDeviceListInfos);
        /**
         * Reports back the control type, device id and value, which match the arguments of
         * deviceControl.
         */
        void deviceControlSuccess(int type,String deviceId,String value);
        void setSwitchResult(String type);
        void showDynamicInfo(DynamicComfortInfo dynamicComfortInfo);
    }
}
