// Stand-in for the sign-in service SDK's init callback
// (com.alibaba.sdk.android.openaccount.callback.InitResultCallback), which can't be had; written
// from its callers in this project.
package com.alibaba.sdk.android.openaccount.callback;

public interface InitResultCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}
