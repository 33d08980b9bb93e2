/*
 * Fetches protocol descriptions for the given device ids and delivers them to the view. The
 * request body is built from the params map shared through BasePresenter, and a loading dialog
 * runs for the call's duration. The subscription is registered with addSubscribe. validateCode on
 * the response chooses success, token-refresh or error handling.
 */
package com.zy.mcc.ui.scene.device;

import android.app.Activity;

import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.zy.mcc.api.HttpUtils;
import com.zy.mcc.base.BasePresenter;
import com.zy.mcc.bean.DeviceProtocolInfoSh;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeviceActionPresenter extends BasePresenter<DeviceActionContact.View> implements DeviceActionContact.Presenter{

    public DeviceActionPresenter(Activity mActivity, DeviceActionContact.View mView) {
        super(mActivity, mView);
    }

    @Override
    public void getDeviceProtocol(List<String> deviceIds) {
        // params is a reused field, so stale entries are cleared before each request, including
        // retries.
        params.clear();
        dialog.start();
        params.put("deviceIds", deviceIds);
        // The request runs on an IO thread, and callbacks are delivered on the main thread so the
        // view can update its widgets.
        addSubscribe(HttpUtils.mService
                .getDeviceProtocolSh(HttpUtils.getRequestBody(params))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ZJYSubscriber<BaseInfo<List<DeviceProtocolInfoSh>>>(mActivity, dialog) {
                @Override
                public void successful(BaseInfo<List<DeviceProtocolInfoSh>> listBaseInfo) {
                    listBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                        @Override
                        public void successCallBack() {
                            dialog.stop();
                            // The view may be gone by the time the response arrives, so the data
                            // is delivered only if it is still attached.
                            DeviceActionContact.View view = getView();
                            if (view != null) {
                                view.showDeviceActions(listBaseInfo.getData());
                            }
                        }

                        @Override
                        public void refreshToken() {
                            // Repeats the same request with the same ids. Each retry clears params
                            // and starts the dialog again.
                            getDeviceProtocol(deviceIds);
                        }

                        @Override
                        public void errorCallBack() {
                            // Runs the default error handling before hiding the dialog.
                            super.errorCallBack();
                            dialog.stop();
                        }
                    });
                }

                @Override
                public void error(int code, String message) {
                    // Transport failures hide the dialog and pass the message to the view, which
                    // the activity shows as a toast.
                    dialog.stop();
                    DeviceActionContact.View view = getView();
                    if (view != null) {
                        view.showError(message);
                    }
                }
            }));

    }
}
