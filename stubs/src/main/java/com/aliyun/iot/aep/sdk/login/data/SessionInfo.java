// Stand-in for the cloud IoT platform SDK's session value (com.aliyun.iot.aep.sdk.login.data.SessionInfo),
// which can't be had; written from its callers in this project.
package com.aliyun.iot.aep.sdk.login.data;

public class SessionInfo {
    public String sessionId;
    /** Creation time, ms since the epoch. */
    public long sessionCreateTime;
    /** Lifetime in seconds. */
    public int sessionExpire;

    @Override
    public String toString() {
        return "SessionInfo{sessionId=" + sessionId + ", sessionCreateTime=" + sessionCreateTime + ", sessionExpire=" + sessionExpire + "}";
    }
}
