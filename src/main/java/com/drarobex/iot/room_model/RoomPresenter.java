/*
 * Loads the room list for an item id and hands it to the view. getRoomList sends the id through
 * HttpUtils on an IO thread and handles the reply on the main thread. A validated reply goes to
 * showRoomData and a failure goes to showError. A token refresh signal repeats the same request.
 */
package com.drarobex.iot.room_model;

import android.app.Activity;

import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.RoomDeviceListInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.HttpUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.CustomDialog;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RoomPresenter extends BasePresenter<RoomContract.View> implements RoomContract.Presenter {

    public RoomPresenter(Activity mActivity, RoomContract.View mView, CustomDialog dialog) {
        super(mActivity, mView);
        // The view's dialog is stored in the inherited field so that each request's subscriber is
        // given it.
        this.dialog = dialog;
    }

    @Override
    public void getRoomList(final String itemId) {
        // The map is cleared first so that only itemId is sent, not keys left from an earlier
        // request.
        params.clear();
        params.put("itemId", itemId);
        addSubscribe(
                HttpUtils.mService.getRoomDevice(HttpUtils.getRequestBody(params))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ZJYSubscriber<BaseInfo<List<RoomDeviceListInfo>>>(mActivity,dialog) {
                            @Override
                            public void successful(final BaseInfo<List<RoomDeviceListInfo>> listBaseInfo) {
                                listBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                                    @Override
                                    public void successCallBack() {
                                        if (getView() != null) {
                                            getView().showRoomData(listBaseInfo.getData());
                                        }
                                    }

                                    @Override
                                    public void refreshToken() {
                                        // Re-issues the same request with the same itemId through
                                        // the whole chain.
                                        getRoomList(itemId);
                                    }
                                });
                            }

                            @Override
                            public void error(int code, String message) {
                                // Failures reach the view, which stops its loading indicators and
                                // shows the message.
                                if (getView() != null) {
                                    getView().showError(message);
                                }
                            }
                        }));
    }
}
