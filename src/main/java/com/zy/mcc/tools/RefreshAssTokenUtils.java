/*
 * Renews the access token by posting the stored refresh token and saving the reply to shared
 * preferences. The request runs on an IO thread and its result is handled on the main thread. On
 * any error, the stored preferences are cleared, all activities are finished and the app routes to
 * the token-error screen. A reply that asks for another refresh repeats the whole request.
 */
package com.zy.mcc.tools;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.seltavex.iot.common.CommonSdk;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.RefreshTokenInfo;
import com.seltavex.iot.common.tools.AppManagerUtils;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.HttpUtils;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ToastUtils;

import java.util.Date;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 刷新后台Token的接口
 */

public class RefreshAssTokenUtils {
    private static RefreshAssTokenUtils instance;

    /**
     * Lazily creates the shared instance on the first call, with no locking.
     */
    public static RefreshAssTokenUtils getInstance() {
        if (instance == null) {
            instance = new RefreshAssTokenUtils();
        }
        return instance;
    }

    public void refreshAssToken() {
        JSONObject jsobj = new JSONObject();
        // Sends the refresh token last saved under the refreshToken key as the only field of the
        // JSON body.
        jsobj.put("refreshToken",SharedPreferencesUtils.getInstance().getStringParam("refreshToken"));

        HttpUtils.mService.refreshToken(HttpUtils.getRequestBody(jsobj)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseInfo<RefreshTokenInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showLong("登录失效，请重新登录！");
                        // Wipes every saved preference, not just the tokens, before sending the
                        // user to the error screen.
                        SharedPreferencesUtils.getInstance().clearAll();
                        AppManagerUtils.getAppManager().finishAllActivity();
                        ARouter.getInstance().build(CommonSdk.RefreshTokenErrorActivityPath).navigation();

                    }

                    @Override
                    public void onNext(final BaseInfo<RefreshTokenInfo> response) {
                        response.validateCode(null, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                // Stores an absolute deadline rather than the raw lifetime:
                                // current epoch milliseconds plus expiresIn, so a current time of
                                // 1000 and an expiresIn of 7200 give 8200.
                                long times = new Date().getTime() + Long.parseLong(response.getData().getExpiresIn());
                                SharedPreferencesUtils.getInstance().putStringParam("expiresIn", times + "");
                                SharedPreferencesUtils.getInstance().putStringParam("token", response.getData().getAccessToken());
                                SharedPreferencesUtils.getInstance().putStringParam("refreshToken", response.getData().getRefreshToken());
                            }

                            @Override
                            public void refreshToken() {
                                // Starts a fresh request with the refresh token still stored in
                                // preferences.
                                refreshAssToken();
                            }
                        });
                    }
                });
    }

    public static void checkoutToken() {
    }
}
