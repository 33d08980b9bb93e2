/*
 * Loads the devices for an item id and reports them to the device list view. getDevice sends the
 * request on an IO thread and handles the reply on the main thread. The response's code check
 * chooses between delivering the data and retrying after a token refresh. Failures reported to the
 * subscriber's error method go to showError.
 */
package com.drarobex.iot.device_model.device;

import android.app.Activity;

import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.UserDeviceInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.HttpUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.CustomDialog;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeviceListPresenter extends BasePresenter<DeviceListContract.View>
        implements DeviceListContract.Presenter {

    public DeviceListPresenter(Activity mActivity, DeviceListContract.View view, CustomDialog dialog) {
        super(mActivity, view);
        // The dialog is passed to each request's subscriber along with the activity.
        this.dialog = dialog;
    }

    @Override
    public void getDevice(final String itemId) {
        // params is a shared field, so it is cleared first to keep keys from an earlier request
        // out of this request's body.
        params.clear();
        params.put("itemId", itemId);
        addSubscribe(HttpUtils.mService.getUserDevice(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<List<UserDeviceInfo>>>(mActivity, dialog) {
                    @Override
                    public void successful(final BaseInfo<List<UserDeviceInfo>> listBaseInfo) {
                        listBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                // The view may have been detached while the request was running,
                                // and then the result is dropped.
                                if (getView() != null) {
                                    getView().showDevice(listBaseInfo.getData());
                                }
                            }

                            // Token was refreshed, repeat the request
                            @Override
                            public void refreshToken() {
                                // Repeats the call with the same itemId, building a new request
                                // body and a new subscription.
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
                }));
    }
}
