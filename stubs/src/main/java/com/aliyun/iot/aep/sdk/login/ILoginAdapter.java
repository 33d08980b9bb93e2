// Stand-in for the cloud IoT platform SDK's sign-in adapter contract
// (com.aliyun.iot.aep.sdk.login.ILoginAdapter), which can't be had; written from its
// implementation in this project (com.zy.mcc.ui.login.login.ZyLoginAdapterImpl).
package com.aliyun.iot.aep.sdk.login;

import com.aliyun.iot.aep.sdk.login.data.UserInfo;

public interface ILoginAdapter {
    void init(String params);

    void setIsDebuggable(boolean isDebuggable);

    void refreshSession(boolean force, IRefreshSessionCallback refreshSessionCallback);

    void registerLoginListener(ILoginStatusChangeListener listener);

    void unRegisterLoginListener(ILoginStatusChangeListener listener);

    void login(ILoginCallback loginCallback);

    void logout(ILogoutCallback logoutCallback);

    boolean isLogin();

    UserInfo getUserData();

    Object getSessionData();

    String getSessionId();
}
