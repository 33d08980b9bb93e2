/*
 * Ties the registration view and presenter together: the view calls register or getCode, and the
 * presenter answers through registerSuccess or getCodeSuccess.
 */
package com.zy.mcc.ui.login.register;

import com.zy.mcc.base.BaseView;

public interface ZyRegisterContract {
    interface Presenter{
        void register(String mobile, String code, String password, String propertyManageId);
        void getCode(String mobile);
    }

    interface View extends BaseView{
        void registerSuccess(String message);
        void getCodeSuccess(String message);
    }
}
