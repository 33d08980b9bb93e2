/*
 * Loads a room's dynamic comfort info and its device list, sends device commands and sets a switch
 * through HttpUtils.mService, and passes the results to the RoomDetailContract view. Each request
 * refills the shared params map, builds a request body from it, runs the call on the io scheduler
 * and delivers on the Android main thread. Each subscription is registered through addSubscribe.
 * Each success passes through BaseInfo.validateCode, which calls either successCallBack or
 * refreshToken. Three of the four request methods answer refreshToken by issuing the same request
 * again with the same arguments.
 */
package com.drarobex.iot.room_model.detail.zje;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.DynamicComfortInfo;
import com.seltavex.iot.common.beaninfo.RoomDeviceListInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.HttpUtils;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.CustomDialog;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RoomDetailPresenter extends BasePresenter<RoomDetailContract.View> implements RoomDetailContract.Presenter {
    /**
     * dialog goes to the subscribers of deviceControl and setSwitch, while getDynamic and
     * getRoomDetail pass null in its place.
     */
    public RoomDetailPresenter(Activity activity, RoomDetailContract.View view, CustomDialog dialog) {
        super(activity, view);
        this.dialog = dialog;
    }


    @Override
    public void getDynamic(final String itemId, final String roomId) {
        // params belongs to the presenter and all four requests share it, so it is cleared before
        // being filled.
        params.clear();
        params.put("itemId", itemId);
        params.put("roomId", roomId);
        addSubscribe(HttpUtils.mService.getDynamicComfortInfo(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<DynamicComfortInfo>>(mActivity, null) {
                    @Override
                    public void successful(final BaseInfo<DynamicComfortInfo> dynamicComfortInfoBaseInfo) {
                        dynamicComfortInfoBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                getView().showDynamicInfo(dynamicComfortInfoBaseInfo.getData());
                            }


                            @Override
                            public void refreshToken() {
                                // The retry calls getDynamic again with the same itemId and
                                // roomId, which clears and refills params as a fresh request.
                                getDynamic(itemId, roomId);
                            }
                        });
                    }


                    @Override
                    public void error(int code, String message) {

                    }
                }));
    }


    @Override
    public void getRoomDetail(final String itemId, final String roomId) {
        params.clear();
        params.put("itemId", itemId);
        // The room id goes out under the key userRoomId here, while getDynamic and setSwitch send
        // it as roomId.
        params.put("userRoomId", roomId);
        addSubscribe(HttpUtils.mService.getRoomDevice(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<List<RoomDeviceListInfo>>>(mActivity, null) {
                    @Override
                    public void successful(final BaseInfo<List<RoomDeviceListInfo>> listBaseInfo) {
                        listBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                // The list reaches the view only when getView() returns one at the
                                // time the response arrives on the main thread.
                                if (getView() != null) {
                                    getView().showRoomData(listBaseInfo.getData());
                                }
                            }


                            @Override
                            public void refreshToken() {
                                getRoomDetail(itemId, roomId);
                            }
                        });
                    }


                    @Override
                    public void error(int code, String message) {
                        if (getView() != null) {
                            // Only the message reaches the view, and code is not used.
                            getView().showError(message);
                        }
                    }
                }));
    }


    @Override
    public void deviceControl(final int position, final String deviceId, final String cmdId, final String key, final String value) {
        params.clear();
        params.put("deviceId", deviceId);
        // The command is nested under data as an object: cmdId "3", key "power" and value "1" give
        // data {"cmdId":"3","power":"1"} next to deviceId. String.valueOf turns a null argument
        // into the text "null" instead of leaving the entry out.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("cmdId", String.valueOf(cmdId));
        jsonObject.put(String.valueOf(key), String.valueOf(value));
        params.put("data", jsonObject);
        addSubscribe(HttpUtils.mService.deviceMogenControl(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, dialog) {
                    @Override
                    public void successful(BaseInfo info) {
                        info.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                // The toast shows on every successful command, before the view is
                                // told.
                                ToastUtils.showShort("操作成功！");
                                getView().deviceControlSuccess(position, deviceId, value);
                            }


                            @Override
                            public void refreshToken() {

                            }
                        });
                    }


                    @Override
                    public void error(int code, String message) {

                    }
                }));
    }


    /**
     * This method clears params first, like the other requests, so only its own keys go out.
     */
    @Override
    public void setSwitch(final String id, final String itemId, final String roomId, final String on, final String type) {
        params.clear();
        params.put("itemId", itemId);
        params.put("roomId", roomId);
        params.put("on", on);
        // Only the exact string add creates an entry without an id. Any other type, including
        // null, sends id and updates the existing entry.
        if ("add".equals(type)) {
            params.put("type", "add");
        } else {
            params.put("id", id);
            params.put("type", "update");
        }
        addSubscribe(HttpUtils.mService.setSwitch(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, dialog) {
                    @Override
                    public void successful(BaseInfo info) {
                        info.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                ToastUtils.showLong("设置成功！");
                                if (getView() != null) {
                                    // The view gets back the same on string that was sent, not a
                                    // value read from the response.
                                    getView().setSwitchResult(on);
                                }
                            }


                            @Override
                            public void refreshToken() {
                                // The retry repeats all five arguments, so an add request is
                                // retried as an add, not as an update.
                                setSwitch(id, itemId, roomId, on, type);
                            }
                        });
                    }


                    @Override
                    public void error(int code, String message) {

                    }
                }));
    }
}
