/*
 * Sends the two account-recovery requests through HttpUtils.mService, running each on an IO thread
 * and delivering its result on the main thread. Both methods fill the params map the presenter
 * holds and pass the BaseInfo reply to validateCode. When validateCode takes its refreshToken
 * path, each method sends itself again with the same arguments.
 */
package com.seltavex.iot.acount.pwd;

import android.app.Activity;

import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.HttpUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.CustomDialog;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Password reset: asks the back end for an SMS code (verifyCodeType "2") and sets the new password
 * with it; the screen hears of each success, and of a failed request through showError.
 */
public class ResetPwdPresenter extends BasePresenter<ResetPwdContract.View> implements ResetPwdContract.Presenter {

    /**
     * The dialog is handed to each ZJYSubscriber this presenter creates.
     */
    public ResetPwdPresenter(Activity activity, ResetPwdContract.View view, CustomDialog customDialog) {
        super(activity, view);
        this.dialog = customDialog;
    }

    @Override
    public void getCode(final String mobile) {
        // Both methods reuse params, so it is cleared first. Otherwise keys from an earlier
        // resetPwd, such as the password, would go into the code request's body.
        params.clear();
        params.put("mobile", mobile);
        params.put("verifyCodeType", "2");
        // The request is made only when subscribe runs, and the resulting subscription is passed
        // to addSubscribe.
        addSubscribe(HttpUtils.mService.getCode(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, dialog) {
                    @Override
                    public void successful(BaseInfo baseInfo) {
                        baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                // The view may be detached by the time the reply arrives, so every
                                // view call here is guarded by a null check.
                                if (getView() != null) getView().getCodeSuccess("发送成功");
                            }

                            @Override
                            public void refreshToken() {
                                // mobile is final so this retry can resend the same request, and
                                // the retry clears and refills params again.
                                getCode(mobile);
                            }
                        });
                    }

                    @Override
                    public void error(int code, String msg) {
                        // The error code is ignored; only the message reaches the screen.
                        if (getView() != null) getView().showError(msg);
                    }
                }));
    }

    @Override
    public void resetPwd(final String mobile, final String newPassword, final String verifyCode) {
        params.clear();
        params.put("mobile", mobile);
        params.put("password", newPassword);
        params.put("verifyCode", verifyCode);
        addSubscribe(HttpUtils.mService.resetPwd(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, dialog) {
                    @Override
                    public void successful(BaseInfo baseInfo) {
                        baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                if (getView() != null) getView().resetPwdSuccess("重置密码成功");
                            }

                            @Override
                            public void refreshToken() {
                                // Retries with all three captured values, including the code the
                                // user typed.
                                resetPwd(mobile, newPassword, verifyCode);
                            }
                        });
                    }

                    @Override
                    public void error(int code, String msg) {
                        if (getView() != null) getView().showError(msg);
                    }
                }));
    }
}
