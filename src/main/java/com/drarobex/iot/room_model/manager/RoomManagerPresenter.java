/*
 * Sends the three room requests and passes their results back to the view. Each method clears the
 * shared params map, fills it, builds a request body from it and subscribes on the io scheduler
 * with results observed on the main thread, registering the subscription through addSubscribe.
 * Each response goes through validateCode. successCallBack forwards to the view only while one is
 * still attached. refreshToken runs the same method again with the same arguments. Because params
 * is one map shared by all requests, each method must build it fully before getRequestBody reads
 * it.
 */
package com.drarobex.iot.room_model.manager;

import android.app.Activity;

import com.alibaba.fastjson.JSONArray;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.RoomListInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.HttpUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.CustomDialog;

import java.util.Iterator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RoomManagerPresenter extends BasePresenter<RoomManagerContract.View> implements RoomManagerContract.Presenter {
    public RoomManagerPresenter(Activity mActivity, RoomManagerContract.View view, CustomDialog dialog) {
        super(mActivity, view);
        // This dialog is passed to every ZJYSubscriber this presenter creates.
        this.dialog = dialog;
    }

    @Override
    public void getRoomList(final String itemId) {
        // Clearing first stops keys from an earlier request, such as roomId, from being sent with
        // this one.
        params.clear();
        params.put("itemId", itemId);
        addSubscribe(HttpUtils.mService.getRoomList(HttpUtils.getRequestBody(params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ZJYSubscriber<BaseInfo<List<RoomListInfo>>>(mActivity, dialog) {
            @Override
            public void successful(final BaseInfo<List<RoomListInfo>> listBaseInfo) {
                listBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                    @Override
                    public void successCallBack() {
                        // The view may already be detached when the response arrives, so it is
                        // checked before each use.
                        if (getView() != null) {
                            getView().showRoomData(listBaseInfo.getData());
                        }
                    }

                    @Override
                    public void refreshToken() {
                        // Repeats the request with the same itemId each time validateCode asks for
                        // a token refresh.
                        getRoomList(itemId);
                    }
                });

            }

            @Override
            public void error(int code, String message) {

            }
        }));
    }

    @Override
    public void deleteRoom(final String itemId, final String roomId) {
        params.clear();
        params.put("itemId", itemId);
        params.put("roomId", roomId);
        addSubscribe(HttpUtils.mService.deleteRoom(HttpUtils.getRequestBody(params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ZJYSubscriber<BaseInfo>(mActivity, dialog) {
            @Override
            public void successful(BaseInfo info) {
                info.validateCode(mActivity, new HttpRequestCallBack() {
                    @Override
                    public void successCallBack() {
                        if (getView() != null) {
                            // The view receives a fixed success text, which the activity shows as
                            // a toast before reloading the list.
                            getView().deleteRoom("删除成功");
                        }
                    }

                    @Override
                    public void refreshToken() {
                        deleteRoom(itemId, roomId);
                    }
                });

            }

            @Override
            public void error(int code, String message) {

            }
        }));
    }

    @Override
    public void reorderRoom(final JSONArray reorderList) {
        params.clear();
        Iterator<String> iterator = params.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = params.get(key);
            params.put(key, value);
        }
        // The request body carries only the reorderList key: the array of id/roomOrder objects
        // built by the activity.
        params.put("reorderList", reorderList);
        addSubscribe(HttpUtils.mService.reorderRoom(HttpUtils.getRequestBody(params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ZJYSubscriber<BaseInfo>(mActivity, dialog) {
            @Override
            public void successful(BaseInfo info) {
                info.validateCode(mActivity, new HttpRequestCallBack() {
                    @Override
                    public void successCallBack() {
                        if (getView() != null) {
                            getView().reorderSuccess("排序成功");
                        }
                    }

                    @Override
                    public void refreshToken() {
                        reorderRoom(reorderList);
                    }
                });

            }

            @Override
            public void error(int code, String message) {
                // Of the three requests, only this one forwards its error message to the view.
                if (getView() != null) getView().showError(message);
            }
        }));
    }
}
