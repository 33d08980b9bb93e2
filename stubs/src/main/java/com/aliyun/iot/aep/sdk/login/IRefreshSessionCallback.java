// Stand-in for the cloud IoT platform SDK's session refresh callback
// (com.aliyun.iot.aep.sdk.login.IRefreshSessionCallback), which can't be had; written from its
// callers in this project.
package com.aliyun.iot.aep.sdk.login;

public interface IRefreshSessionCallback {
    void onRefreshSuccess();
}
