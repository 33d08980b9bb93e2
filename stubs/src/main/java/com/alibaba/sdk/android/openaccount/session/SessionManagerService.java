// Stand-in for the sign-in service SDK's session store
// (com.alibaba.sdk.android.openaccount.session.SessionManagerService), which can't be had; written
// from its callers in this project.
package com.alibaba.sdk.android.openaccount.session;

public interface SessionManagerService {
    boolean isSessionExpired();

    /** Creation time in ms since the epoch, null without a session. */
    Long getSessionCreationTime();

    String getSessionId();

    /** Lifetime in seconds, null without a session. */
    Integer getSessionExpiredIn();
}
