/*
 * Pairs the room settings screen's view callbacks with the presenter requests that produce them,
 * so the activity and presenter only talk through these two interfaces.
 */
package com.drarobex.iot.room_model.set;

import com.seltavex.iot.common.base.BaseView;
import com.seltavex.iot.common.beaninfo.RoomDeviceListInfo;
import com.seltavex.iot.common.beaninfo.RoomImgInfo;
import com.seltavex.iot.common.beaninfo.UserDeviceInfo;

import java.util.List;

public interface RoomSetContract {
    /**
     * Of these callbacks, RoomSetActivity acts only on showRoomDevice, showUserDevice, moveSuccess
     * and removeSuccess; the rest have empty bodies there.
     */
    interface View extends BaseView {
        void setRoomNameSuccess(String msg);

        void showRoomImg(List<RoomImgInfo> roomImgInfoList);

        void showRoomDevice(List<RoomDeviceListInfo> roomDeviceListInfoList);

        void showUserDevice(List<UserDeviceInfo> userDeviceInfos);

        void setRoomBackImgSuccess(String msg);

        void moveSuccess(String message);

        void removeSuccess(String message);
    }

    /**
     * RoomSetActivity passes its itemId as itemCode in each call it makes.
     */
    interface Presenter {
        void setRoomName(String roomId, String roomName);

        void getRoomImg(String itemCode);

        void getRoomDeviceList(String itemCode, String roomId);

        void getUserDevice(String itemCode);

        void setRoomBack(String roomId, String roomBack);

        void moveUserDevice(String itemCode, String deviceCode, String roomId,String extPlatform);
        void removeDevice(String itemCode, String id,String extPlatform);
    }
}
