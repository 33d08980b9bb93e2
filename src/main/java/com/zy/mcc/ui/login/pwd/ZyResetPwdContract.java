package com.zy.mcc.ui.login.pwd;

import com.zy.mcc.base.BaseView;

/**
 * Contract pairing the reset-password view callbacks with the presenter actions it drives.
 */
public interface ZyResetPwdContract {
    interface View extends BaseView {
        /**
         * 获取验证码成功
         * @param msg
         */
        void getCodeSuccess(String msg);
        /**
         * 重置密码成功
         * @param msg
         */
        void resetPwdSuccess(String msg);
    }

    /**
     * Actions the view triggers; results come back through View callbacks.
     */
    interface Presenter {
        /**
         * 获取验证码
         * @param mobile
         */
        void getCode(String mobile);

        /**
         * 重置密码
         * @param mobile
         * @param pwd
         * @param code
         */
        void resetPwd(String mobile, String pwd, String code);
    }
}
