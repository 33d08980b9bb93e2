/*
 * Logs a user in by mobile and password, refreshes the access token, logs out and reports login
 * state, keeping the session in SharedPreferences. login and refreshSession post JSON through
 * HttpUtils.mService on an IO thread and handle the reply on the main thread. On a valid reply
 * they copy token data into fields and preferences and then call ZjeLoginCallback.onSuccess; on
 * error they call onFailure. logout empties the same preference keys that login writes. isLogin
 * reads the stored flag, so the state outlives the process, and one shared instance comes from
 * getInstance.
 */
package com.seltavex.iot.acount.login;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.seltavex.iot.common.CommonSdk;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.LoginInfo;
import com.seltavex.iot.common.beaninfo.RefreshTokenInfo;
import com.seltavex.iot.common.socket.mqtt.MqttRecvClient;
import com.seltavex.iot.common.socket.netty.netty.NettyClient;
import com.seltavex.iot.common.tools.AppManagerUtils;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.HttpUtils;
import com.seltavex.iot.common.tools.LogUtils;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.CustomDialog;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ZjeLoginAdapterImpl implements ZjeLoginAdapter {

    /**
     * Set on a successful login and saved to preferences; isLogin() reads the preference, not this
     * field.
     */
    private boolean isLogin = false; //是否已登录

    /**
     * Access token from the last login or refresh, kept in memory alongside the "token"
     * preference.
     */
    private String sessionID;  //--令牌
    private String userID;  //--用户id
    private String nickName;  //--昵称
    private String avatarUrl = ""; //头像
    private String mobile;  //手机号
    private String refreshToken;  //刷新token
    private String itemId;   //机构id
    private String itemName;   //机构名称
    private String memberNick; //账户名称
    private String memberMobile; //会员手机号
    private String memberPicture;   //会员头像

    /**
     * Starts empty; setPathLoginSuccess keeps it here and under the same key in preferences.
     */
    public String AFTER_LOGIN_SUCCESS = ""; //保存登录成功之后要跳转的路径
    public String LOGIN_BACK_PRESSED = "";  //手动退出登录的activity，子activity的路径，不是主页面的路径

    /**
     * 设置登录成功之后需要跳转的页面路径
     *
     * @param path
     */
    public void setPathLoginSuccess(String path) {
        // A null path is ignored, so the earlier value stays both in the field and in preferences.
        if (path != null) {
            AFTER_LOGIN_SUCCESS = path;
            SharedPreferencesUtils.getInstance().putStringParam("AFTER_LOGIN_SUCCESS", path);
        }
    }

    /**
     * 设置登录和从登录页面并通过手动或系统默认方式返回之后的（注：子）页面路径
     *
     * @param path
     */
    public void setPathLoginBack(String path) {
        // Same rule as setPathLoginSuccess: null leaves the field and the stored
        // "LOGIN_BACK_PRESSED" value unchanged.
        if (path != null) {
            LOGIN_BACK_PRESSED = path;
            SharedPreferencesUtils.getInstance().putStringParam("LOGIN_BACK_PRESSED", path);
        }
    }

    @Override
    public void login(Context context, String mobile, String pwd, CustomDialog customDialog,ZjeLoginCallback zjeLoginCallback) {
        // Request body holds extPlatform, mobile, password and platform, and
        // HttpUtils.getRequestBody serializes it.
        JSONObject dynamicVendor = new JSONObject();
        //未保存平台时使用默认值 ZJEIOT
        String extPlatform = SharedPreferencesUtils.getInstance().getStringParam("extPlatform");
        // An empty saved extPlatform selects the fixed default. Only after a successful login is
        // the chosen value saved.
        if ("".equals(extPlatform)) {
            dynamicVendor.put("extPlatform", "ZJEIOT");
        } else {
            dynamicVendor.put("extPlatform", extPlatform);
        }
        dynamicVendor.put("mobile", mobile);
        dynamicVendor.put("password", pwd);
        dynamicVendor.put("platform", "2");
        // The request runs on an IO thread and its result arrives on the main thread, so the
        // callbacks below run on the UI thread.
        HttpUtils.mService.login(HttpUtils.getRequestBody(dynamicVendor))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<LoginInfo>>(context, customDialog) {
                    @Override
                    public void successful(BaseInfo<LoginInfo> loginInfoBaseInfo) {
                        // validateCode chooses between successCallBack and refreshToken for this
                        // reply. Only successCallBack stores the session.
                        loginInfoBaseInfo.validateCode(context, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                // Fields are filled from the reply data first, then the same
                                // values are saved under fixed keys that logout later empties.
                                isLogin = true;
                                memberPicture = loginInfoBaseInfo.getData().getMemberPicture();
                                sessionID = loginInfoBaseInfo.getData().getAccessToken();
                                userID = loginInfoBaseInfo.getData().getMemberId();
                                // The avatar is always reset to an empty string, not taken from
                                // the reply.
                                avatarUrl = "";
                                nickName = loginInfoBaseInfo.getData().getMemberName();
                                memberMobile = loginInfoBaseInfo.getData().getMemberMobile();
                                refreshToken = loginInfoBaseInfo.getData().getRefreshToken();
                                itemId = loginInfoBaseInfo.getData().getItemId();
                                itemName = loginInfoBaseInfo.getData().getItemName();
                                memberNick = loginInfoBaseInfo.getData().getMemberNick();
                                memberPicture = loginInfoBaseInfo.getData().getMemberPicture();
                                SharedPreferencesUtils.getInstance().putStringParam("token", sessionID);
                                SharedPreferencesUtils.getInstance().putStringParam("userID", userID);
                                SharedPreferencesUtils.getInstance().putStringParam("nickName", nickName);
                                SharedPreferencesUtils.getInstance().putStringParam("avatarUrl", avatarUrl);
                                SharedPreferencesUtils.getInstance().putStringParam("mobile", memberMobile);
                                SharedPreferencesUtils.getInstance().putStringParam("refreshToken", refreshToken);
                                // isLogin() returns this stored flag, so it must be saved for the
                                // session to count as active.
                                SharedPreferencesUtils.getInstance().putBooleanParam("isLogin", isLogin);
                                SharedPreferencesUtils.getInstance().putStringParam("itemId", itemId);
                                SharedPreferencesUtils.getInstance().putStringParam("itemName", itemName);
                                SharedPreferencesUtils.getInstance().putStringParam("memberNick", memberNick);
                                SharedPreferencesUtils.getInstance().putStringParam("memberPicture", memberPicture);
                                // Saves the platform chosen before the request, putting in the
                                // default when none was stored.
                                if ("".equals(extPlatform)) {
                                    SharedPreferencesUtils.getInstance().putStringParam("extPlatform", "ZJEIOT");
                                } else {
                                    SharedPreferencesUtils.getInstance().putStringParam("extPlatform", extPlatform);
                                }
                                // onSuccess runs only after every value is stored, so the caller
                                // can read them from preferences.
                                zjeLoginCallback.onSuccess();
                            }

                            @Override
                            public void refreshToken() {
                                // Sends the whole login request again with the same arguments,
                                // including the same dialog and callback.
                                login(context, mobile, pwd, customDialog, zjeLoginCallback);
                            }
                        });
                    }

                    @Override
                    public void error(int status, String message) {
                        // The server status is dropped, so callers always receive code 0.
                        zjeLoginCallback.onFailure(0,message);
                    }
                });
    }

    @Override
    public void logout(Context context) {
        // Opens the login screen first. Then it empties every stored session value, finishes the
        // activities tracked by AppManagerUtils and closes the remote channel.
        context.startActivity(new Intent(context, com.zy.mcc.ui.login.login.ZyLoginActivity.class));
        SharedPreferencesUtils.getInstance().putStringParam("token", "");
        SharedPreferencesUtils.getInstance().putStringParam("userID", "");
        SharedPreferencesUtils.getInstance().putStringParam("nickName", "");
        SharedPreferencesUtils.getInstance().putStringParam("avatarUrl", "");
        SharedPreferencesUtils.getInstance().putStringParam("mobile", "");
        SharedPreferencesUtils.getInstance().putStringParam("refreshToken", "");
        SharedPreferencesUtils.getInstance().putBooleanParam("isLogin", false);
        SharedPreferencesUtils.getInstance().putStringParam("itemId", "");
        SharedPreferencesUtils.getInstance().putStringParam("itemName", "");
        SharedPreferencesUtils.getInstance().putStringParam("memberNick", "");
        SharedPreferencesUtils.getInstance().putStringParam("memberPicture", "");
        // Clearing extPlatform makes the next login fall back to the default platform.
        SharedPreferencesUtils.getInstance().putStringParam("extPlatform", "");
        AppManagerUtils.getAppManager().finishAllActivity();
        //关闭远程通道连接
        if (CommonSdk.isNetty() == 0) {
            NettyClient.getInstance().disconnect();
        } else if (CommonSdk.isNetty() == 1) {
            MqttRecvClient.getInstance().stop();
        }
    }

    @Override
    public void refreshSession(Context context, int index, CustomDialog mCustomDialog, ZjeLoginCallback zjeLoginCallback) {
        // When the user is not logged in, no request is sent and neither callback runs.
        if (isLogin()) {
                JSONObject jsonObject = new JSONObject();
                // The refresh token comes from preferences, so a token saved by an earlier process
                // is used even though this instance's fields start empty.
                jsonObject.put("refreshToken", SharedPreferencesUtils.getInstance().getStringParam("refreshToken"));
                HttpUtils.mService.refreshToken(HttpUtils.getRequestBody(jsonObject))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ZJYSubscriber<BaseInfo<RefreshTokenInfo>>(context.getApplicationContext(), mCustomDialog) {
                            @Override
                            public void successful(BaseInfo<RefreshTokenInfo> refreshTokenInfoBaseInfo) {
                                refreshTokenInfoBaseInfo.validateCode(context, new HttpRequestCallBack() {
                                    @Override
                                    public void successCallBack() {
                                        LogUtils.i("--------刷新token");
                                        // Only the access and refresh tokens change; user and
                                        // organisation values keep what login stored.
                                        sessionID = refreshTokenInfoBaseInfo.getData().getAccessToken();
                                        SharedPreferencesUtils.getInstance().putStringParam("token", refreshTokenInfoBaseInfo.getData().getAccessToken());
                                        SharedPreferencesUtils.getInstance().putStringParam("refreshToken", refreshTokenInfoBaseInfo.getData().getRefreshToken());
                                        zjeLoginCallback.onSuccess();
                                    }

                                    @Override
                                    public void refreshToken() {
                                        // Repeats the refresh with the same arguments. index is
                                        // passed along unchanged and is not otherwise read here.
                                        refreshSession(context, index, mCustomDialog, zjeLoginCallback);
                                    }
                                });
                            }

                            // Errors are reported through onFailure with code 0, as in login.
                            @Override
                            public void error(int status, String message) {
                                zjeLoginCallback.onFailure(0, message);
                            }
                        });
        }
    }

    @Override
    public boolean isLogin() {
        // Reads the stored flag rather than the field, so it is true for a session saved by an
        // earlier process and false after logout.
        return SharedPreferencesUtils.getInstance().getBooleanParam("isLogin");
    }

    /**
     * Enum holder: the JVM creates INSTANCE, and with it the adapter, once, when the enum is first
     * used. This makes creation thread-safe without locks.
     */
    private enum singleton {
        INSTANCE;
        private final ZjeLoginAdapterImpl loginAdapter;

        singleton() {
            loginAdapter = new ZjeLoginAdapterImpl();
        }

        public ZjeLoginAdapterImpl getInstance() {
            return loginAdapter;
        }
    }

    /**
     * Returns the one adapter held by the enum, so field state such as sessionID is shared by
     * every caller of getInstance.
     */
    public static ZjeLoginAdapterImpl getInstance() {
        return singleton.INSTANCE.getInstance();
    }
}
