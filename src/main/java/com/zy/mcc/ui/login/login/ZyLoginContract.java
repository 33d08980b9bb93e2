/*
 * Login contract: the presenter takes a phone number and password, and the view receives a success
 * message.
 */
package com.zy.mcc.ui.login.login;

import com.zy.mcc.base.BaseView;

public interface ZyLoginContract {
    interface View extends BaseView {
        void loginSuccess(String message);
    }
    interface Presenter {
        void login(String mobile,String pwd);
    }
}
