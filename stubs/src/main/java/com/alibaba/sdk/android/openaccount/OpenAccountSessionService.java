// Stand-in for the sign-in service SDK's session refresh service
// (com.alibaba.sdk.android.openaccount.OpenAccountSessionService), which can't be had; written from
// its callers in this project.
package com.alibaba.sdk.android.openaccount;

public interface OpenAccountSessionService {
    /**
     * Renews the session when forced or expired; session listeners hear of the outcome.
     */
    void refreshSession(boolean force);
}
