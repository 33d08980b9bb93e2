package com.seltavex.iot.acount.login;

import android.content.Context;

import com.seltavex.iot.common.view.CustomDialog;

/**
 * Contract for the account login flow; each asynchronous call reports its outcome through
 * ZjeLoginCallback rather than a return value.
 */
public interface ZjeLoginAdapter{

    /**
     *@description 登录
     */
    void login(Context context, String mobile, String pwd, CustomDialog customDialog, ZjeLoginCallback zjeLoginCallback);

    /**
     *@description 退出登录
     *@param: context
     */
    void logout(Context context);

    /**
     * @description token过期时调用该接口
     * @param: context : 上下文
     */
    void refreshSession(Context context, int index, CustomDialog mCustomDialog, ZjeLoginCallback zjeLoginCallback);

    /**
     *@description 是否已登录
     */
    boolean isLogin();

}
