/*
 * Sets the contract between the room management screen and its presenter. The presenter takes
 * three requests: load the list for an item, delete a room of an item, and save a new order as a
 * JSON array. The view gets one success callback for each, plus the general callbacks from
 * BaseView.
 */
package com.drarobex.iot.room_model.manager;

import com.alibaba.fastjson.JSONArray;
import com.seltavex.iot.common.base.BaseView;
import com.seltavex.iot.common.beaninfo.RoomListInfo;

import java.util.List;

public interface RoomManagerContract {
    /**
     * Implemented by RoomManagerActivity; each method is called on the main thread once a request
     * succeeds.
     */
    interface View extends BaseView {
        /**
         * 显示房间列表
         *
         * @param roomListInfoList
         */
        void showRoomData(List<RoomListInfo> roomListInfoList);

        /**
         * 删除房间
         *
         * @param deleteResult
         */
        void deleteRoom(String deleteResult);

        /**
         * 排序成功
         *
         * @param result
         */
        void reorderSuccess(String result);
    }

    /**
     * Each request carries the item id or order data the server needs; results come back through
     * View.
     */
    interface Presenter {
        /**
         * 请求房间列表
         *
         * @param itemId
         */
        void getRoomList(String itemId);

        /**
         * 删除房间
         *
         * @param itemId
         * @param roomId
         */
        void deleteRoom(String itemId, String roomId);

        /**
         * 重新排序
         *
         * @param reorderList
         */
        void reorderRoom(JSONArray reorderList);
    }
}
