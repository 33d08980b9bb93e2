/*
 * Fetches the device category counts for the house whose id is stored under "itemId" and hands
 * them to the view. The request runs on an io thread and its result arrives on the main thread.
 * validateCode checks a received response and chooses one of three callbacks. The subscription is
 * registered through addSubscribe of BasePresenter.
 */
package com.zy.mcc.ui.device;

import android.app.Activity;

import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.zy.mcc.api.HttpUtils;
import com.zy.mcc.base.BasePresenter;
import com.zy.mcc.bean.DeviceFirstCategoryCountSh;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeviceListPresenter extends BasePresenter<DeviceListContract.View> implements DeviceListContract.Presenter {


    public DeviceListPresenter(Activity mActivity, DeviceListContract.View view) {
        super(mActivity, view);
    }

    @Override
    public void getCate() {
        // params is state shared across requests of this presenter, so it is cleared first;
        // otherwise keys from an earlier request would be sent again.
        params.clear();
        params.put("houseId", SharedPreferencesUtils.getInstance().getStringParam("itemId"));
            // The network call runs on Schedulers.io(), and the result is observed on the main
            // thread, because the view callbacks change widgets.
            addSubscribe(HttpUtils.mService.
                    deviceFirstCategoryCountSh(HttpUtils.getRequestBody(params)).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ZJYSubscriber<BaseInfo<List<DeviceFirstCategoryCountSh>>>(mActivity,dialog) {
                        @Override
                        public void successful(BaseInfo<List<DeviceFirstCategoryCountSh>> listBaseInfo) {
                            // Success from the transport does not yet mean valid data: the
                            // response code decides whether successCallBack, refreshToken or
                            // errorCallBack runs.
                            listBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                                @Override
                                public void successCallBack() {
                                    // The null check skips delivery when the view is gone by the
                                    // time the response arrives.
                                    if (getView() != null)
                                        getView().showCate(listBaseInfo.getData());
                                }


                                @Override
                                public void refreshToken() {
                                    // After a token refresh the whole request is repeated,
                                    // re-reading the house id from preferences.
                                    getCate();
                                }

                                @Override
                                public void errorCallBack() {
                                    super.errorCallBack();
                                    if (getView() != null)
                                        getView().showError("");
                                }
                            });
                        }

                        @Override
                        public void error(int code, String msg) {
                            if (getView() != null)
                                getView().showError(msg);
                        }
                    }));
        }

}
