/*
 * Declares the reset-password screen's success callbacks and the presenter's two actions: request
 * a code and reset the password.
 */
package com.seltavex.iot.acount.pwd;

import com.seltavex.iot.common.base.BaseView;

public interface ResetPwdContract {

    interface View extends BaseView {
        void getCodeSuccess(String msg);

        void resetPwdSuccess(String msg);
    }

    interface Presenter {
        void getCode(String mobile);

        void resetPwd(String mobile, String newPassword, String verifyCode);
    }

}
