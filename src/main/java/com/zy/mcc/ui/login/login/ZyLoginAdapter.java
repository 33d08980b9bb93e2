/*
 * Declares the app's login contract on top of the SDK's ILoginAdapter: phone-and-password login
 * taking a CustomDialog and a ZyLoginCallback, local logout, and a login-state query.
 */
package com.zy.mcc.ui.login.login;

import android.content.Context;

import com.aliyun.iot.aep.sdk.login.ILoginAdapter;
import com.seltavex.iot.common.view.CustomDialog;

public interface ZyLoginAdapter extends ILoginAdapter {
    /**
     * 本地实现登录能力
     */
    void login(Context context, String phone, String pwd, CustomDialog customDialog, ZyLoginCallback zyLoginCallback);

    /**
     * 本地退出
     */
    void logout(Context context);

    /**
     * 是否登录
     */
    @Override
    boolean isLogin();

}
