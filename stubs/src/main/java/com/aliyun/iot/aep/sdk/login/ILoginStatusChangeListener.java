// Stand-in for the cloud IoT platform SDK's sign-in state listener
// (com.aliyun.iot.aep.sdk.login.ILoginStatusChangeListener), which can't be had; written from its
// callers in this project.
package com.aliyun.iot.aep.sdk.login;

public interface ILoginStatusChangeListener {
    void onLoginStatusChange();
}
