/*
 * Declares the room layout screen's contract. The presenter saves room coordinates and deletes
 * rooms, and the view hears of each success; the delete callback and tag are handed back so the
 * view removes that exact tag.
 */
package com.zy.mcc.ui.room;

import com.zy.mcc.base.BaseView;
import com.zy.mcc.bean.UserRoomXYSh;
import com.zy.mcc.view.TagDeleteCallback;
import com.zy.mcc.view.TagView;

import java.util.List;

public interface RoomLayoutContract {
    interface View extends BaseView {
        void updateSuccess(String message);
        void deleteSuccess(TagDeleteCallback tagDeleteCallback,TagView tagView,String message);

    }

    interface Presenter {

        void updateUserRoomXY(List<UserRoomXYSh>uploadUserRoomXYShes);
        void deleteUserRoom(String itemId, TagDeleteCallback tagDeleteCallback, TagView tagView,String roomId,String iotToken);
    }
}
