// Stand-in for the cloud IoT platform SDK's sign-in callback (com.aliyun.iot.aep.sdk.login.ILoginCallback),
// which can't be had; written from its callers in this project.
package com.aliyun.iot.aep.sdk.login;

public interface ILoginCallback {
    void onLoginSuccess();

    void onLoginFailed(int code, String error);
}
