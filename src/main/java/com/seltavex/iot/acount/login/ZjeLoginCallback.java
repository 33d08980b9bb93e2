/*
 * Reports the outcome of a login or token refresh request.
 */
package com.seltavex.iot.acount.login;

interface ZjeLoginCallback {

    void onFailure(int code, String message);

    void onSuccess();
}
