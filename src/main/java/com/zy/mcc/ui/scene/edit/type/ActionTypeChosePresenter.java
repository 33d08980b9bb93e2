/*
 * Fetches the home's devices, grouped by zone, for the action picker. The request runs on an IO
 * thread and its result is handled on the main thread. validateCode checks a reply and then either
 * delivers the data to the view, retries after a token refresh, or stops the loading dialog on
 * error. Transport errors reach the view as a message.
 */
package com.zy.mcc.ui.scene.edit.type;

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

public class ActionTypeChosePresenter extends BasePresenter<ActionTypeChoseContact.View> implements ActionTypeChoseContact.Presenter {
    /**
     * This is read once when the presenter is built, so a later change to the stored value is not
     * seen by this instance.
     */
    private final String itemId = SharedPreferencesUtils.getInstance().getStringParam("itemId");

    public ActionTypeChosePresenter(Activity mActivity, ActionTypeChoseContact.View view) {
        super(mActivity, view);
    }

    @Override
    public void getDeviceListSortByRoom() {
        // params outlives each call, so it is cleared first to keep keys from an earlier request
        // out of this one.
        params.clear();
        dialog.start();
        params.put("houseId", itemId);
        addSubscribe(HttpUtils.mService.getUserItemDeviceListByZone(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<List<UserItemDeviceListByZoneInfo>>>(mActivity, dialog) {

                    @Override
                    public void successful(BaseInfo<List<UserItemDeviceListByZoneInfo>> listBaseInfo) {
                        listBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                dialog.stop();
                                ActionTypeChoseContact.View view = getView();
                                // The view may be gone by the time the reply arrives, so it is
                                // checked before use.
                                if (view != null) {
                                    List<UserItemDeviceListByZoneInfo> devices = listBaseInfo.getData();
                                    // Null data leaves the list as it was, with no call to the
                                    // view.
                                    if (devices != null)
                                        view.showDevices(devices);
                                }
                            }

                            @Override
                            public void refreshToken() {
                                // Re-runs the whole request, which clears params and starts the
                                // dialog again.
                                getDeviceListSortByRoom();
                            }

                            @Override
                            public void errorCallBack() {
                                super.errorCallBack();
                                dialog.stop();
                            }
                        });
                    }

                    @Override
                    public void error(int errCode, String errMsg) {
                        dialog.stop();
                        ActionTypeChoseContact.View view = getView();
                        if (view != null) {
                            view.showError(errMsg);
                        }
                    }
                }));
    }
}
