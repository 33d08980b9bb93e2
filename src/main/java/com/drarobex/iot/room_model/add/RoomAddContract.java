/*
 * Pairs the add-room presenter operations with the view callbacks that answer them: addRoomData
 * leads to addSuccess, and getRoomImg to showRoomImg.
 */
package com.drarobex.iot.room_model.add;

import com.seltavex.iot.common.base.BaseView;
import com.seltavex.iot.common.beaninfo.RoomImgInfo;

import java.util.List;

public interface RoomAddContract {
    interface Presenter{
        void addRoomData(String itemId, String roomName,String roomPicture);
        void getRoomImg(String pictureType);
    }

    interface View extends BaseView{
        void addSuccess(String result);
        void showRoomImg(List<RoomImgInfo> roomImgInfo);
    }
}
