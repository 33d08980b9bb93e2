/*
 * Sends verification-code and registration requests through HttpUtils.mService and reports the
 * outcome to the view. Each call builds a JSON body, runs the request on the io scheduler and
 * receives the response on the Android main thread. BaseInfo.validateCode then picks the success
 * callback, a token refresh, or, for register, an error callback. A token refresh repeats the same
 * call with the same arguments, and getView() is null-checked before every view callback.
 */
package com.zy.mcc.ui.login.register;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.CustomDialog;
import com.zy.mcc.api.HttpUtils;
import com.zy.mcc.base.BasePresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ZyRegisterPresenter extends BasePresenter<ZyRegisterContract.View> implements ZyRegisterContract.Presenter{
    public ZyRegisterPresenter(Activity activity, ZyRegisterContract.View view,CustomDialog dialog) {
        super(activity, view);
        // The dialog is kept in a field and passed to each ZJYSubscriber, so the subscriber works
        // with the same dialog the activity starts and stops.
        this.dialog = dialog;
    }

    @Override
    public void getCode(String mobile) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mobile", mobile);
        jsonObject.put("verifyCodeType", "1");   //1为注册

        // Subscribing on io keeps the network call off the UI thread, and observing on the main
        // thread lets the callbacks touch views.
        HttpUtils.mService.getCodeSh(HttpUtils.getRequestBody(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity,dialog) {
                    @Override
                    public void successful(BaseInfo baseInfo) {
                        baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                if (getView() != null) {
                                    getView().getCodeSuccess("发送成功");
                                }
                            }

                            @Override
                            public void refreshToken() {
                                // Repeats the whole request with the same number; each refresh
                                // sends another request.
                                getCode(mobile);
                            }
                        });
                    }

                    @Override
                    public void error(int errorCode, String message) {

                    }
                });
    }

    @Override
    public void register(String mobile, String code, String password, String propertyManageId) {
        // params is a field reused across calls. Clearing it first drops keys from an earlier
        // attempt, such as a customerNumber that is no longer entered.
        params.clear();
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("platform", "2");
        params.put("verifyCode", code);
        // customerNumber is sent only for a non-null, non-empty id; an empty string leaves the key
        // out entirely.
        if(propertyManageId != null && !propertyManageId.isEmpty()) {
            params.put("customerNumber", propertyManageId);
        }
        HttpUtils.mService.registerSh(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity,dialog) {
                    @Override
                    public void successful(BaseInfo baseInfo) {
                        baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                if (getView() != null) {
                                    getView().registerSuccess("注册成功");
                                }
                                registerStatistic(mobile,true);
                            }

                            @Override
                            public void refreshToken() {
                                // Resends the registration with identical arguments after the
                                // token refresh.
                                register(mobile, code, password, propertyManageId);
                            }

                            @Override
                            public void errorCallBack() {
                                if (getView() != null) {
                                    // Passes an empty message, and the activity's showError only
                                    // stops the dialog.
                                    getView().showError("");
                                }
                                registerStatistic(mobile,false);
                            }
                        });
                    }

                    @Override
                    public void error(int errorCode, String message) {
                        if (getView() != null) {
                            // Request-level failures pass the server or transport message on to
                            // the view.
                            getView().showError(message);
                        }
                        registerStatistic(mobile,false);
                    }
                });
    }

    private void registerStatistic(String mobile,boolean isSuccess) {
    }
}
