/*
 * Wraps each API reply as a string code, a message and a payload of type T, and validateCode
 * routes the reply to one path of a SuccessCallBack. The token-expired path is asynchronous:
 * validateCode returns at once, the refresh runs on the io scheduler, and its reply is handled on
 * the main thread. That reply either stores new values under the token, refreshToken and expiresIn
 * keys and asks the caller to resend, or ends the session.
 */
package com.seltavex.iot.common.beaninfo;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.seltavex.iot.common.CommonSdk;
import com.seltavex.iot.common.tools.AppManagerUtils;
import com.seltavex.iot.common.tools.HttpUtils;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ToastUtils;

import java.io.Serializable;
import java.util.Date;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 接口返回的统一外层：code、message 与业务数据 data。
 * code "200" 为成功；"401" 为 token 失效：先用保存的 refreshToken 换新 token，再回调 refreshToken() 让调用方重发原请求，
 * 换不到新 token 则清空登录信息回到登录页；其它 code 提示 message 并回调 aiuiErrorCallBack 与 errorCallBack。
 */
public class BaseInfo<T> implements Serializable {
    public static final String CODE_SUCCESS = "200";
    public static final String CODE_TOKEN_INVALID = "401";

    private String code;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void validateCode(Context context, SuccessCallBack callBack) {
        if (CODE_SUCCESS.equals(code)) {
            callBack.successCallBack();
        } else if (CODE_TOKEN_INVALID.equals(code)) {
            refreshAccessToken(callBack);
        } else {
            // Only a non-empty message is shown, but aiuiErrorCallBack still receives it as is,
            // null or empty included, before errorCallBack runs.
            if (message != null && message.length() > 0) {
                ToastUtils.showShort(message);
            }
            callBack.aiuiErrorCallBack(message);
            callBack.errorCallBack();
        }
    }

    //用 refreshToken 换新 token，成功后让调用方重发请求
    private static void refreshAccessToken(final SuccessCallBack callBack) {
        JSONObject params = new JSONObject();
        params.put("refreshToken", SharedPreferencesUtils.getInstance().getStringParam("refreshToken"));
        // The returned Subscription is not kept, so leaving the screen that got the 401 does not
        // cancel the refresh, and its callback can still run afterwards.
        HttpUtils.mService.refreshToken(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseInfo<RefreshTokenInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any network or parse failure ends the session just like a rejected
                        // refresh, and the callback gets none of its methods.
                        loginInvalid();
                    }

                    @Override
                    public void onNext(BaseInfo<RefreshTokenInfo> response) {
                        RefreshTokenInfo token = response.getData();
                        // This reply is checked directly rather than through validateCode, so a
                        // 401 on the refresh itself cannot start another refresh.
                        if (!CODE_SUCCESS.equals(response.getCode()) || token == null) {
                            loginInvalid();
                            return;
                        }
                        SharedPreferencesUtils.getInstance().putStringParam("token", token.getAccessToken());
                        SharedPreferencesUtils.getInstance().putStringParam("refreshToken", token.getRefreshToken());
                        // Only a non-empty, all-digit string is accepted: "7200" passes, while "",
                        // "-1" or "7200.0" are skipped and the previously stored expiresIn is
                        // kept.
                        if (token.getExpiresIn() != null && token.getExpiresIn().matches("\\d+")) {
                            //保存为到期的绝对时间(毫秒)，与登录时一致
                            long expires = new Date().getTime() + Long.parseLong(token.getExpiresIn()) * 1000;
                            // Example: expiresIn "7200" adds 7,200,000 ms to the current epoch
                            // time, stored as its decimal text.
                            SharedPreferencesUtils.getInstance().putStringParam("expiresIn", expires + "");
                        }
                        callBack.refreshToken();
                    }
                });
    }

    /**
     * Every stored preference is cleared, not only the tokens, and all tracked activities are
     * finished before the route opens.
     */
    private static void loginInvalid() {
        ToastUtils.showLong("登录失效，请重新登录！");
        SharedPreferencesUtils.getInstance().clearAll();
        AppManagerUtils.getAppManager().finishAllActivity();
        ARouter.getInstance().build(CommonSdk.RefreshTokenErrorActivityPath).navigation();
    }

    /**
     * Each validateCode call leads to at most one of successCallBack, refreshToken, or
     * aiuiErrorCallBack followed by errorCallBack; when the session is ended, none is called.
     */
    public interface SuccessCallBack {
        void successCallBack();

        void errorCallBack();

        void refreshToken();

        void aiuiErrorCallBack(String message);
    }
}
