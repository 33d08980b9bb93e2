// Stand-in for the sign-in service SDK's sign-in callback
// (com.alibaba.sdk.android.openaccount.callback.LoginCallback), which can't be had; written from
// its callers in this project.
package com.alibaba.sdk.android.openaccount.callback;

import com.alibaba.sdk.android.openaccount.model.OpenAccountSession;

public interface LoginCallback {
    void onSuccess(OpenAccountSession session);

    void onFailure(int code, String msg);
}
