/*
 * Sends the reset screen's two requests: one asks the server to send a verification code to a
 * number, and the other submits the number, new password and code. Both clear and refill the
 * inherited params map, turn it into a request body, run on the io scheduler and deliver results
 * on the Android main thread. Each response goes through BaseInfo.validateCode. On success, the
 * view is notified if it is still attached; on a token refresh, the same request is sent again
 * with the captured arguments.
 */
package com.zy.mcc.ui.login.pwd;

import android.app.Activity;

import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.CustomDialog;
import com.zy.mcc.api.HttpUtils;
import com.zy.mcc.base.BasePresenter;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ZyResetPwdPresenter extends BasePresenter<ZyResetPwdContract.View> implements ZyResetPwdContract.Presenter {
    public ZyResetPwdPresenter(Activity activity, ZyResetPwdContract.View view, CustomDialog customDialog) {
        super(activity, view);
        // The dialog is used only by resetPwd's ZJYSubscriber; getCode's plain Observer does not
        // use it.
        this.dialog = customDialog;
    }

    @Override
    public void getCode(final String mobile) {
        params.clear();
        params.put("mobile", mobile);
        // verifyCodeType is the fixed string "2" for every code request made from this screen.
        params.put("verifyCodeType", "2");
        HttpUtils.mService.getCodeSh(HttpUtils.getRequestBody(params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(BaseInfo baseInfo) {
                baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                    @Override
                    public void successCallBack() {
                        // getView() may return null by the time the response arrives, and in that
                        // case the success callback is skipped.
                        if(getView() != null) getView().getCodeSuccess("发送成功");
                    }

                    @Override
                    public void refreshToken() {
                        // Re-sends the request with the same mobile each time validateCode asks
                        // for a token refresh.
                        getCode(mobile);
                    }
                });
            }
        });
    }

    @Override
    public void resetPwd(final String mobile, final String pwd, final String code) {
        params.clear();
        params.put("mobile", mobile);
        params.put("password", pwd);
        params.put("verifyCode", code);
        HttpUtils.mService.resetPwdSh(HttpUtils.getRequestBody(params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ZJYSubscriber<BaseInfo>(mActivity, dialog) {
            @Override
            public void successful(BaseInfo baseInfo) {
                baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                    @Override
                    public void successCallBack() {
                        if(getView() != null) getView().resetPwdSuccess("重置密码成功");
                    }

                    @Override
                    public void refreshToken() {
                        // Re-submits with the same three captured values after a token refresh.
                        resetPwd(mobile, pwd, code);
                    }
                });
            }
            // Inside error, code is the int error code, which shadows the verification code
            // parameter of resetPwd.
            @Override
            public void error(int code, String msg) {
            }
        });
    }
}
