/*
 * Connects the login screen to the login flow. login() stores the phone number, password and
 * dialog in the adapter's static fields, starts LoginBusiness.login and reports the outcome. On
 * success the view gets a fixed message, and on failure only the dialog is stopped when one was
 * supplied. realLogin() runs the server request and preference writes itself and calls the view
 * directly, retrying through refreshToken with the same credentials.
 */
package com.zy.mcc.ui.login.login;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.iot.aep.sdk.login.ILoginCallback;
import com.aliyun.iot.aep.sdk.login.LoginBusiness;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.CustomDialog;
import com.zy.mcc.R;
import com.zy.mcc.api.HttpUtils;
import com.zy.mcc.base.BasePresenter;
import com.zy.mcc.bean.LoginInfoSh;

import java.util.Date;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ZyLoginPresenter extends BasePresenter<ZyLoginContract.View> implements ZyLoginContract.Presenter {

    /**
     * The dialog is kept so the failure handlers can stop it; each stop() call checks it for null
     * first.
     */
    public ZyLoginPresenter(Activity mActivity, ZyLoginContract.View view, CustomDialog dialog) {
        super(mActivity, view);
        this.dialog = dialog;
    }

    @Override
    public void login(String mobile, String pwd) {
        // Stores the credentials for ZyLoginAdapterImpl.login, which the aep SDK calls: it logs in
        // on the server, writes the preferences, then signs in with OpenAccount.
        com.zy.mcc.ui.login.login.ZyLoginAdapterImpl.setLoginParams(mobile, pwd, dialog);
        LoginBusiness.login(new ILoginCallback() {
            @Override
            public void onLoginSuccess() {
                // Reached after the OpenAccount sign-in succeeds and the status listeners have
                // been told; the message text is fixed.
                getView().loginSuccess("登录成功！");
            }

            @Override
            public void onLoginFailed(int code, String error) {
                // The code is -1 with a fixed message when validation fails, or the server's code
                // and message; only the dialog is stopped here.
                if (dialog != null) {
                    dialog.stop();
                }
            }
        });
    }

    /**
     * Logs in on the app's own server and writes the same preferences as ZyLoginAdapterImpl.login;
     * no OpenAccount login happens on this path, so login() does not use it.
     */
    public void realLogin(final String mobile, final String pwd) {
        // Read before the request so it can be written back after success; when it is empty, the
        // default platform tag is stored instead.
        String extPlatform = SharedPreferencesUtils.getInstance().getStringParam("extPlatform");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mobile", mobile);
        jsonObject.put("password", pwd);
        // Same request body as the adapter builds: the phone number, the password and the fixed
        // platform value "2".
        jsonObject.put("platform", "2");
        // The request runs on an IO thread and the handlers run on the main thread, so they can
        // touch the view and the dialog.
        HttpUtils.mService.loginSh(HttpUtils.getRequestBody(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<com.zy.mcc.bean.LoginInfoSh>>(mActivity, new com.seltavex.iot.common.view.CustomDialog(mActivity, R.style.Dialog)) {
                    @Override
                    public void successful(final BaseInfo<com.zy.mcc.bean.LoginInfoSh> loginInfoBaseInfo) {
                        // validateCode receives the response with the three handlers below, and
                        // one of them runs from there.
                        loginInfoBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                LoginInfoSh loginInfoSh = loginInfoBaseInfo.getData();
                                String accessToken = loginInfoSh.getAccessToken();
                                String authCode = loginInfoSh.getAuthCode();
                                String identityId = loginInfoSh.getIdentityId();
                                String itemId = loginInfoSh.getItemId();
                                String itemName = loginInfoSh.getItemName();
                                String memberId = loginInfoSh.getMemberId();
                                String memberMobile = loginInfoSh.getMemberMobile();
                                String memberNick = loginInfoSh.getMemberNick();
                                String memberPicture = loginInfoSh.getMemberPicture();
                                String refreshToken = loginInfoSh.getRefreshToken();
                                String userName = loginInfoSh.getMemberName();
                                String ownerName = loginInfoSh.getOwnerName();
                                String ownerPhone = loginInfoSh.getOwnerPhone();
                                String day = loginInfoSh.getDay();
                                long loginTime = new Date().getTime();
                                String expiresIn = loginInfoSh.getExpiresIn();
                                // expiresIn is treated as seconds: with "3600" and a login at time
                                // T, the stored expiry is T + 3,600,000 ms. A null or non-numeric
                                // value makes Long.parseLong throw NumberFormatException before
                                // any preference is written.
                                Long cz = Long.parseLong(expiresIn);
                                long toLong = loginTime + (cz * 1000);
                                // The keys and values match those written by
                                // ZyLoginAdapterImpl.login, so both paths leave the same stored
                                // state.
                                SharedPreferencesUtils.getInstance().putStringParam("token", accessToken);
                                SharedPreferencesUtils.getInstance().putStringParam("userID", memberId);
                                SharedPreferencesUtils.getInstance().putStringParam("nickName", memberNick);
                                SharedPreferencesUtils.getInstance().putStringParam("memberName", userName);
                                SharedPreferencesUtils.getInstance().putStringParam("ownerName", ownerName);
                                SharedPreferencesUtils.getInstance().putStringParam("ownerPhone", ownerPhone);
                                SharedPreferencesUtils.getInstance().putStringParam("mobile", memberMobile);
                                SharedPreferencesUtils.getInstance().putStringParam("refreshToken", refreshToken);
                                SharedPreferencesUtils.getInstance().putBooleanParam("isLogin", true);
                                SharedPreferencesUtils.getInstance().putStringParam("itemId", itemId);
                                SharedPreferencesUtils.getInstance().putStringParam("itemName", itemName);
                                SharedPreferencesUtils.getInstance().putStringParam("memberNick", memberNick);
                                SharedPreferencesUtils.getInstance().putStringParam("memberPicture", memberPicture);
                                SharedPreferencesUtils.getInstance().putStringParam("authCode", authCode);
                                SharedPreferencesUtils.getInstance().putStringParam("identityId", identityId);
                                SharedPreferencesUtils.getInstance().putStringParam("day", day);
                                SharedPreferencesUtils.getInstance().putStringParam("expiresIn", toLong + "");
                                if ("".equals(extPlatform)) {
                                    SharedPreferencesUtils.getInstance().putStringParam("extPlatform", "ZJEIOT");
                                } else {
                                    SharedPreferencesUtils.getInstance().putStringParam("extPlatform", extPlatform);
                                }
                                // Called only after every preference has been written, so the view
                                // can read them at once.
                                getView().loginSuccess("登录成功！");
                            }

                            @Override
                            public void refreshToken() {
                                // Repeats the whole request with the same credentials, and each
                                // further refreshToken answer starts another round.
                                realLogin(mobile, pwd);
                            }

                            @Override
                            public void errorCallBack() {
                                // The base handling runs first, then the presenter's dialog is
                                // stopped when there is one.
                                super.errorCallBack();
                                if (dialog != null) {
                                    dialog.stop();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failure: after the base handling, only the presenter's dialog
                        // is stopped.
                        super.onError(e);
                        if (dialog != null) {
                            dialog.stop();
                        }
                    }

                    @Override
                    public void error(int code, String msg) {
                        // Server-reported error: the code and message go no further than this
                        // handler, which stops the dialog.
                        if (dialog != null) {
                            dialog.stop();
                        }
                    }
                });
    }

}
