/*
 * Fetches a house's devices for the list screen, either grouped by room or by zone. Both request
 * methods put the id under "houseId", post it through HttpUtils' service on the IO scheduler and
 * deliver the result on the Android main thread. On success, validateCode either calls
 * successCallBack, which hands the data to the view, or refreshToken, which sends the same request
 * again. Errors go to showError, and each subscription is handed to addSubscribe.
 */
package com.zy.mcc.ui.user.devicemanage;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.CustomDialog;
import com.zy.mcc.api.HttpUtils;
import com.zy.mcc.base.BasePresenter;
import com.zy.mcc.bean.UserItemDeviceListByRoomSh;
import com.zy.mcc.bean.UserItemDeviceListByZoneInfo;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeviceListPresenterSh extends BasePresenter<DeviceListContractSh.View> implements DeviceListContractSh.Presenter {

    /**
     * 构造器并传递上下文参数
     */
    public DeviceListPresenterSh(Activity context, DeviceListContractSh.View view, CustomDialog dialog) {
        super(context, view);
        // The dialog is passed to each ZJYSubscriber, so the request and the view share it.
        this.dialog = dialog;
    }

    @Override
    public void getDevice(final String itemId) {
        // params is a shared presenter map; it is cleared first so keys from an earlier request
        // are not sent again.
        params.clear();
        params.put("houseId", itemId);
        Subscription subscription = HttpUtils.mService.userItemDeviceListByRoomSh(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<List<UserItemDeviceListByRoomSh>>>(mActivity, dialog) {
                    @Override
                    public void successful(final BaseInfo<List<UserItemDeviceListByRoomSh>> listBaseInfo) {
                        JSON.toJSONString(listBaseInfo);
                        listBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                // The view can be gone by the time the response arrives on the
                                // main thread, so every callback checks it first.
                                if (getView() != null) {
                                    getView().showDevice(listBaseInfo.getData());
                                }
                            }

                            @Override
                            public void refreshToken() {
                                // Repeats the request with the same itemId; each repeat creates a
                                // new subscription.
                                getDevice(itemId);
                            }
                        });
                    }

                    @Override
                    public void error(int code, String msg) {
                        if (getView() != null) {
                            getView().showError(msg);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getDeviceByZone(final String itemId) {
        params.clear();
        params.put("houseId", itemId);
        Subscription subscription = HttpUtils.mService.getUserItemDeviceListByZone(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<List<UserItemDeviceListByZoneInfo>>>(mActivity, dialog) {
                    @Override
                    public void successful(final BaseInfo<List<UserItemDeviceListByZoneInfo>> listBaseInfo) {
                        JSON.toJSONString(listBaseInfo);
                        listBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                if (getView() != null) {
                                    getView().showDeviceByZone(listBaseInfo.getData());
                                }
                            }

                            @Override
                            public void refreshToken() {
                                getDeviceByZone(itemId);
                            }
                        });
                    }

                    @Override
                    public void error(int code, String msg) {
                        if (getView() != null) {
                            getView().showError(msg);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
