// Stand-in for the sign-in service SDK's session listener
// (com.alibaba.sdk.android.openaccount.session.SessionListener), which can't be had; written from
// its callers in this project.
package com.alibaba.sdk.android.openaccount.session;

import com.alibaba.sdk.android.openaccount.model.OpenAccountSession;

public interface SessionListener {
    void onStateChanged(OpenAccountSession session);
}
