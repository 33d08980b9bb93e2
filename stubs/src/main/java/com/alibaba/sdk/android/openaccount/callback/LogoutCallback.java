// Stand-in for the sign-in service SDK's sign-out callback
// (com.alibaba.sdk.android.openaccount.callback.LogoutCallback), which can't be had; written from
// its callers in this project.
package com.alibaba.sdk.android.openaccount.callback;

public interface LogoutCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}
