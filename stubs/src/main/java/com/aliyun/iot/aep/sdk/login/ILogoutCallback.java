// Stand-in for the cloud IoT platform SDK's sign-out callback (com.aliyun.iot.aep.sdk.login.ILogoutCallback),
// which can't be had; written from its callers in this project.
package com.aliyun.iot.aep.sdk.login;

public interface ILogoutCallback {
    void onLogoutSuccess();

    void onLogoutFailed(int code, String error);
}
