/*
 * Callback with a plain success signal and a failure that carries only a code string.
 */
package com.zy.mcc.ui.login.login;

interface ZyLoginCallback {
    void onSuccess();

    void onFailure(String code);
}
