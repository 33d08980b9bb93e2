// Stand-in for the sign-in service SDK's account service
// (com.alibaba.sdk.android.openaccount.OpenAccountService), which can't be had; written from its
// callers in this project.
package com.alibaba.sdk.android.openaccount;

import android.content.Context;

import com.alibaba.sdk.android.openaccount.callback.LoginCallback;
import com.alibaba.sdk.android.openaccount.callback.LogoutCallback;
import com.alibaba.sdk.android.openaccount.model.OpenAccountSession;
import com.alibaba.sdk.android.openaccount.session.SessionListener;

public interface OpenAccountService {
    void addSessionListener(SessionListener listener);

    /**
     * Signs in with the auth code the app's back end handed out at its own login.
     */
    void authCodeLogin(Context context, String authCode, LoginCallback callback);

    void logout(Context context, LogoutCallback callback);

    /**
     * The current session, or null when nobody is signed in.
     */
    OpenAccountSession getSession();
}
