/*
 * Connects the aep login SDK to the OpenAccount SDK and to the app's own login server. init
 * configures and starts OpenAccount, then registers a session listener. That listener copies
 * session data into sessionInfo and answers the queued refresh callbacks. login sends the phone
 * number and password stored earlier through setLoginParams to the server. It then saves the
 * returned profile and tokens in shared preferences and signs into OpenAccount with the returned
 * auth code. Login and logout results reach every registered status listener first and the
 * caller's callback second, while isLogin and getUserData read the live OpenAccount session.
 */
package com.zy.mcc.ui.login.login;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.openaccount.ConfigManager;
import com.alibaba.sdk.android.openaccount.Environment;
import com.alibaba.sdk.android.openaccount.OpenAccountSDK;
import com.alibaba.sdk.android.openaccount.OpenAccountService;
import com.alibaba.sdk.android.openaccount.OpenAccountSessionService;
import com.alibaba.sdk.android.openaccount.callback.InitResultCallback;
import com.alibaba.sdk.android.openaccount.callback.LoginCallback;
import com.alibaba.sdk.android.openaccount.callback.LogoutCallback;
import com.alibaba.sdk.android.openaccount.model.OpenAccountSession;
import com.alibaba.sdk.android.openaccount.model.User;
import com.alibaba.sdk.android.openaccount.session.SessionListener;
import com.alibaba.sdk.android.openaccount.session.SessionManagerService;
import com.aliyun.iot.aep.sdk.login.ILoginAdapter;
import com.aliyun.iot.aep.sdk.login.ILoginCallback;
import com.aliyun.iot.aep.sdk.login.ILoginStatusChangeListener;
import com.aliyun.iot.aep.sdk.login.ILogoutCallback;
import com.aliyun.iot.aep.sdk.login.IRefreshSessionCallback;
import com.aliyun.iot.aep.sdk.login.data.SessionInfo;
import com.aliyun.iot.aep.sdk.login.data.UserInfo;
import com.aliyun.iot.aep.sdk.threadpool.ThreadPool;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.CustomDialog;
import com.zy.mcc.api.HttpUtils;
import com.zy.mcc.bean.LoginInfoSh;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One instance holds the listener lists and the session snapshot, but the login credentials are
 * static fields shared across all instances.
 */
public class ZyLoginAdapterImpl implements ILoginAdapter {
    private final String TAG = "ZyLoginAdapterImpl";

    private final Context context;
    private boolean isDebug = false;
    private SessionListener defaultOASessionListener;
    private JSONObject params = new JSONObject();

    public ZyLoginAdapterImpl(Context context) {
        this(context, false);
    }

    public ZyLoginAdapterImpl(Context context, boolean isDebug) {
        this.context = context;
        this.isDebug = isDebug;
    }

    @Override
    public void init(String params) {
        // The ConfigManager settings are applied before asyncInit so the SDK starts with them, and
        // turnOnDebug runs here whatever the isDebug flag holds.
        ConfigManager.getInstance().setEnvironment(Environment.ONLINE);
        ConfigManager.getInstance().setSecGuardImagePostfix("114d");
        ConfigManager.getInstance().setUseSingleImage(true);
        ConfigManager.getInstance().setAPIGateway(true);
        OpenAccountSDK.turnOnDebug();

        OpenAccountSDK.asyncInit(context, new InitResultCallback() {
            @Override
            public void onSuccess() {
                log("OpenAccountSDK init success");
                //成功后需要监听登录状态通知
                defaultOASessionListener = new OASessionListener();
                // The session listener is created and added only after a successful init; right
                // after that, updateSession copies any session the SDK already holds into
                // sessionInfo.
                OpenAccountService openAccountService =
                        OpenAccountSDK.getService(OpenAccountService.class);
                openAccountService.addSessionListener(defaultOASessionListener);

                //初始化数据，如果在登录状态就初始化
                updateSession();
            }

            @Override
            public void onFailure(int i, String msg) {
                // On failure no session listener is registered and sessionInfo is not filled, so
                // refresh callbacks queued later get no answer from the listener.
                ToastUtils.showLong("OpenAccountSDK 初始化失败 : " + msg);
            }
        });
    }

    @Override
    public void setIsDebuggable(boolean isDebuggable) {
        // This only switches debug on; passing false leaves the SDK's current setting as it is.
        if (isDebuggable) {
            OpenAccountSDK.turnOnDebug();
        }
    }

    /**
     * 刷新session
     * @param force true 表示强制刷新，false 表示只有在临近过期自动刷新
     * @param refreshSessionCallback 刷新回调
     */
    private volatile List<IRefreshSessionCallback> mRefreshCallbacks = new ArrayList<>();
    /**
     * Together with mRefreshCallbacks above, this controls refreshing: callbacks wait in the list
     * until the next OASessionListener state change, which answers them all with onRefreshSuccess,
     * empties the list and sets this flag back to false.
     */
    private volatile boolean isRefreshing = false;
    @Override
    public void refreshSession(final boolean force, IRefreshSessionCallback refreshSessionCallback) {

        // A null callback still starts a refresh but is not queued.
        if(refreshSessionCallback != null) {
            mRefreshCallbacks.add(refreshSessionCallback);
        }

        // While the flag is true, the call only queues the callback and relies on the refresh
        // already under way.
        if(isRefreshing){
            return;
        }

        // The SDK refresh runs on the shared thread pool, so this method returns at once; callers
        // hear back only when OASessionListener.onStateChanged releases the queue.
        ThreadPool.DefaultThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {

                log("refreshSession() is force:"+force);

                OpenAccountSDK.getService(OpenAccountSessionService.class).refreshSession(force);

            }
        });
    }

    /**
     * Notified on each successful login or logout through OALoginCallback and OALogoutCallback; a
     * listener registered twice is notified twice.
     */
    private final List<ILoginStatusChangeListener> mLoginStatusChangeListenerList = new ArrayList<>();

    @Override
    public void registerLoginListener(ILoginStatusChangeListener listener) {
        mLoginStatusChangeListenerList.add(listener);
    }

    @Override
    public void unRegisterLoginListener(ILoginStatusChangeListener listener) {
        // Removes one occurrence; a listener that was never registered is ignored.
        mLoginStatusChangeListenerList.remove(listener);
    }

    /**
     * Set through setLoginParams before LoginBusiness.login and read by login(); they stay set
     * afterwards and are reused by the refreshToken retry.
     */
    private static String mMobile;
    private static String mPwd;
    private static CustomDialog mCustomDialog;

    /**
     * Must run before login(), which reads these fields when it builds the request; the dialog is
     * handed to the request subscriber.
     */
    public static void setLoginParams(String mMobile, String mPwd, CustomDialog dialog) {
        ZyLoginAdapterImpl.mMobile = mMobile;
        ZyLoginAdapterImpl.mPwd = mPwd;
        ZyLoginAdapterImpl.mCustomDialog = dialog;
    }

    @Override
    public void login(final ILoginCallback loginCallback) {
        // The values are copied once, so the request uses the credentials present when login()
        // starts.
        String mobile=mMobile;
        String pwd=mPwd;
        // Read before the request so that, after success, the stored platform can be written back
        // or replaced by the default.
        String extPlatform = SharedPreferencesUtils.getInstance().getStringParam("extPlatform");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mobile", mobile);
        jsonObject.put("password", pwd);
        jsonObject.put("platform", "2");
        // The request runs on an IO thread and its handlers run on the main thread.
        HttpUtils.mService.loginSh(HttpUtils.getRequestBody(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<LoginInfoSh>>(context, mCustomDialog) {
                    @Override
                    public void successful(final BaseInfo<LoginInfoSh> loginInfoBaseInfo) {
                        // validateCode receives the response together with the three handlers
                        // below, and one of them runs from there.
                        loginInfoBaseInfo.validateCode(context, new HttpRequestCallBack() {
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
                                // expiresIn is treated as seconds and turned into an absolute
                                // expiry in milliseconds: with "7200" and a login at time T, the
                                // stored value is T + 7,200,000. A null or non-numeric value makes
                                // Long.parseLong throw NumberFormatException before any preference
                                // is written.
                                Long cz = Long.parseLong(expiresIn);
                                long toLong = loginTime + (cz * 1000);
                                // Every value is stored before the OpenAccount step, so the values
                                // stay even if the authCode login later fails.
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
                                // When the stored platform is empty, the default tag is saved;
                                // otherwise the same value is written back.
                                if ("".equals(extPlatform)) {
                                    SharedPreferencesUtils.getInstance().putStringParam("extPlatform", "ZJEIOT");
                                } else {
                                    SharedPreferencesUtils.getInstance().putStringParam("extPlatform", extPlatform);
                                }
                                // The OpenAccount result reaches loginCallback later through
                                // OALoginCallback, while the statistic call below runs straight
                                // away.
                                loginFy(loginInfoBaseInfo.getData().getAuthCode(),context,loginCallback);
                                LoginStatistic(true);
                            }
                            @Override
                            public void refreshToken() {
                               // Starts the whole login again with the same static credentials and
                               // the same callback.
                               login(loginCallback);
                            }
                            @Override
                            public void errorCallBack() {
                                // After the base handling, the caller gets -1 and a fixed message
                                // rather than any detail from the response.
                                super.errorCallBack();
                                LoginStatistic(false);
                                if (loginCallback != null) {
                                    loginCallback.onLoginFailed(-1, "login failed");
                                }
                            }
                        });
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Transport-level failure: the base handling runs and a failed attempt is
                        // recorded.
                        super.onError(e);
                        LoginStatistic(false);
                    }
                    @Override
                    public void error(int code, String msg) {
                        // Server-reported error: the server's own code and message go to the
                        // caller unchanged.
                        LoginStatistic(false);
                        if (loginCallback != null) {
                            loginCallback.onLoginFailed(code, msg);
                        }
                    }
                });
    }
    private void LoginStatistic(boolean isLoginSuccess){
    }

    /**
     * Exchanges the auth code from the login server for an OpenAccount session; the result goes to
     * loginCallback through OALoginCallback.
     */
    public void loginFy(String authCode,Context mContext,final ILoginCallback loginCallback){
        OpenAccountService openAccountService = OpenAccountSDK.getService(OpenAccountService.class);
        openAccountService.authCodeLogin(mContext,authCode,
                new OALoginCallback(loginCallback));
    }

    @Override
    public void logout(final ILogoutCallback logoutCallback) {
        // An exception thrown while starting logout is only logged, and logoutCallback is not
        // called in that case.
        OpenAccountService openAccountService = OpenAccountSDK.getService(OpenAccountService.class);
        try{
            openAccountService.logout(context, new OALogoutCallback(logoutCallback));
        }catch (Exception e){
            log("logout failure"+e.toString());
        }
    }

    @Override
    public boolean isLogin() {
        OpenAccountService openAccountService = OpenAccountSDK.getService(OpenAccountService.class);
        OpenAccountSession session = openAccountService.getSession();
        // Returns false both when the SDK has no session and when the session reports that no user
        // is logged in.
        return session != null && session.isLogin();
    }

    @Override
    public UserInfo getUserData() {
        OpenAccountService openAccountService = OpenAccountSDK.getService(OpenAccountService.class);
        OpenAccountSession session = openAccountService.getSession();
        User user = (session == null ? null : session.getUser());

        UserInfo userInfo = new UserInfo();
        // Returns null when there is no session or no user, and the UserInfo built above is then
        // dropped.
        if(user == null){
            return null;
        }

        // The plain User fields are used when there is no openId or no extra info, and userPhone
        // is set only on this branch.
        if(TextUtils.isEmpty(user.openId) || session.getOtherInfo() == null){
            userInfo.userAvatarUrl = user.avatarUrl;
            userInfo.userId = user.id;
            userInfo.userNick = user.nick;
            userInfo.userPhone = user.mobile;
        }else{
            // 如果是三方登录，user.id等字段无效
            // 需要通过session.getOtherInfo()转换成User对象
            Map<String, Object> mainInfo;
            try {
                // Any failure while reading the nested map, such as a missing entry or a value of
                // another type, returns null instead of a partly filled UserInfo.
                mainInfo = (Map<String, Object>) session.getOtherInfo().get("openaccount_other_info");
                userInfo.userAvatarUrl = (String) mainInfo.get("avatarUrl");
                userInfo.userId = "" + (Long) mainInfo.get("id");
                userInfo.userNick = (String) mainInfo.get("displayName");
            } catch (Exception e) {
                return null;
            }
        }

        return userInfo;
    }

    /**
     * Passes OpenAccount login results back to the aep callback that login() or loginFy received.
     */
    private class OALoginCallback implements LoginCallback {
        private final ILoginCallback loginCallback;

        public OALoginCallback(ILoginCallback loginCallback) {
            this.loginCallback = loginCallback;
        }

        @Override
        public void onSuccess(OpenAccountSession openAccountSession) {
            log("login Success"+getSessionString(openAccountSession));

            // Status listeners hear of the change before the caller's own callback runs.
            for (ILoginStatusChangeListener listener : mLoginStatusChangeListenerList) {
                listener.onLoginStatusChange();
            }

            if(loginCallback != null){
                loginCallback.onLoginSuccess();
            }

        }

        @Override
        public void onFailure(int code, String msg) {
            log("login failed  "+"code:"+code + " msg:"+msg);
            // The SDK's code and message are passed through unchanged.
            if(loginCallback != null){
                loginCallback.onLoginFailed(code,msg);
            }
        }
    }


    /**
     * Logout follows the same order as login: status listeners first, then the caller's callback.
     */
    private class OALogoutCallback implements LogoutCallback {
        private final ILogoutCallback logoutCallback;

        public OALogoutCallback(ILogoutCallback logoutCallback) {
            this.logoutCallback = logoutCallback;
        }

        @Override
        public void onSuccess() {

            log("logout Success");

            for (ILoginStatusChangeListener listener : mLoginStatusChangeListenerList) {
                listener.onLoginStatusChange();
            }

            if(this.logoutCallback != null){
                logoutCallback.onLogoutSuccess();
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            log("logout failure" + "code:" + code + " msg:" + msg);
            if(this.logoutCallback != null){
                logoutCallback.onLogoutFailed(code,msg);
            }
        }
    }

    //存储session信息
    private SessionInfo sessionInfo = new SessionInfo();

    /**
     * Returns the same SessionInfo instance each time, and updateSession changes that instance in
     * place.
     */
    @Override
    public Object getSessionData() {
        return sessionInfo;
    }

    @Override
    public String getSessionId() {
        // Reflects the last updateSession call, not a fresh query to the SDK.
        return sessionInfo.sessionId;
    }

    //session是否超时过期
    private boolean isSessionExpired() {
        // Asks the SDK on each call, so nothing here is cached.
        SessionManagerService sessionService =
                OpenAccountSDK.getService(SessionManagerService.class);
        return sessionService.isSessionExpired();
    }

    //更新session信息
    private void updateSession() {
        //得到SessionService
        SessionManagerService sessionService =
                OpenAccountSDK.getService(SessionManagerService.class);
        // Returns without any change when the SDK service is not available.
        if (sessionService == null) {
            return;
        }
        if (sessionInfo == null) {
            sessionInfo = new SessionInfo();
        }
        //获取session创建时间
        Long creationTime = sessionService.getSessionCreationTime();
        // A null creation time or expiry leaves the earlier value in place, but sessionId is
        // always overwritten with whatever the service returns.
        if (creationTime != null) {
            sessionInfo.sessionCreateTime = creationTime;
        }
        //获取sessionId
        sessionInfo.sessionId = sessionService.getSessionId();
        //获取session失效时间
        Integer expiredTime = sessionService.getSessionExpiredIn();
        if (expiredTime != null) {
            sessionInfo.sessionExpire = expiredTime;
        }

        log("updateSession() sessionInfo:" + sessionInfo.toString());
    }


    /**
     * Registered in init; each state change refreshes sessionInfo first, then releases the queued
     * refresh callbacks, then clears the refreshing flag.
     */
    private class OASessionListener implements SessionListener {
        @Override
        public void onStateChanged(OpenAccountSession openAccountSession) {
            log("onStateChanged() refreshCacheList size:" + mRefreshCallbacks.size());
            updateSession();
            if (!mRefreshCallbacks.isEmpty()) {
                dealCacheRefreshListeners();
            }
            isRefreshing = false;
        }

    }

    /**
     * Synchronized so that two calls of this method cannot iterate and clear the list together.
     * Each queued callback gets onRefreshSuccess whatever the new session state is, and the list
     * is emptied afterwards.
     */
    private synchronized void dealCacheRefreshListeners() {
        log("dealCacheRefreshListeners() Deal cache listener size:" + mRefreshCallbacks.size());
        for (IRefreshSessionCallback callback : mRefreshCallbacks) {
            if (callback != null) {
                callback.onRefreshSuccess();
            }
        }
        mRefreshCallbacks.clear();
    }

    ////////////////////////////////////////////////////////////////////
    ///TOOLs
    private String getSessionString(OpenAccountSession openAccountSession) {
        // Builds text only for log output, and a null session gives an empty string.
        if (openAccountSession == null) {
            return "";
        }
        StringBuilder sb=new StringBuilder()
                .append("userid:"+openAccountSession.getUserId())
                .append(" loginTime:"+openAccountSession.getLoginTime())
                .append(" user:"+ (openAccountSession.getUser()==null?"":openAccountSession.getUser().toString()));
        return sb.toString();
    }

    private void log(String msg) {
        // All output goes to logcat at info level under TAG.
        Log.i(TAG, msg);
    }

}
