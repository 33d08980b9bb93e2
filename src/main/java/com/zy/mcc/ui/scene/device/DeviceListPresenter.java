/*
 * Loads the user's devices grouped by room and hands them to the view. The request goes out on an
 * IO thread and its result comes back on the main thread. validateCode then routes the response to
 * success, token refresh or error. The loading dialog is started before each request and stopped
 * on every success or error path.
 */
package com.zy.mcc.ui.scene.device;

import android.app.Activity;

import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.zy.mcc.api.HttpUtils;
import com.zy.mcc.base.BasePresenter;
import com.zy.mcc.bean.UserItemDeviceListByZoneInfo;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeviceListPresenter extends BasePresenter<DeviceListContact.View> implements DeviceListContact.Presenter {

    /**
     * Read once, when the presenter is built, and sent as "houseId"; a later change in preferences
     * is not picked up by this instance.
     */
    private final String itemId = SharedPreferencesUtils.getInstance().getStringParam("itemId");

    public DeviceListPresenter(Activity activity, DeviceListContact.View view) {
        super(activity, view);
    }

    @Override
    public void getDeviceListSortByRoom() {
        // Clears the shared params map first so no keys from an earlier request are sent.
        params.clear();
        dialog.start();
        params.put("houseId", itemId);
        // addSubscribe keeps the subscription with the presenter.
        addSubscribe(
                HttpUtils.mService.getUserItemDeviceListByZone(HttpUtils.getRequestBody(params))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ZJYSubscriber<BaseInfo<List<UserItemDeviceListByZoneInfo>>>(mActivity, dialog) {
                            @Override
                            public void successful(BaseInfo<List<UserItemDeviceListByZoneInfo>> listBaseInfo) {
                                // validateCode decides which callback runs from the response's
                                // code.
                                listBaseInfo.validateCode(DeviceListPresenter.this.mActivity, new HttpRequestCallBack() {
                                    @Override
                                    public void successCallBack() {
                                        // Shows the list only while a view is attached and the
                                        // data is non-null; an empty list is still passed on.
                                        DeviceListPresenter.this.dialog.stop();
                                        DeviceListContact.View view = getView();
                                        if (view != null) {
                                            List<UserItemDeviceListByZoneInfo> data = listBaseInfo.getData();
                                            if (data != null) {
                                                view.showDeviceList(data);
                                            }
                                        }
                                    }

                                    @Override
                                    public void refreshToken() {
                                        // Reissues the whole request, which rebuilds the params
                                        // and restarts the dialog.
                                        getDeviceListSortByRoom();
                                    }

                                    @Override
                                    public void errorCallBack() {
                                        super.errorCallBack();
                                        DeviceListPresenter.this.dialog.stop();
                                    }
                                });
                            }

                            @Override
                            public void error(int errorCode, String message) {
                                // Network-level failures stop the dialog and pass the message to
                                // the view if one is still attached.
                                DeviceListPresenter.this.dialog.stop();
                                DeviceListContact.View view = getView();
                                if (view != null) {
                                    view.showError(message);
                                }
                            }
                        })
        );
    }
}
