/*
 * Holds one process-wide set of connection settings (protocol type, host, device id and token) in
 * a singleton that is created on first use. The values change only through update, because every
 * setter is private. isSafe and isEpp compare the stored protocol type with the fixed mode
 * numbers.
 */
package com.galdarix.uhome.usdk.base.api;

public class ConnectionInfo {
    public static ConnectionInfo getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static ConnectionInfo instance = new ConnectionInfo();
    }

    private String host;
    private String deviceId;
    private String token;
    private int protocolType;
    /**
     * These mode numbers are compared with protocolType. 4 matches both flag methods, and 1
     * matches neither.
     */
    private final int MODE_STD = 1;
    private final int MODE_EPP = 2;
    private final int MODE_UWT = 3;
    private final int MODE_SAFE = 4;

    public String getHost() {
        return host;
    }

    private void setHost(String s) {
        host = s;
    }

    public String getDeviceId() {
        return deviceId;
    }

    private void setDeviceId(String id) {
        deviceId = id;
    }

    public String getToken() {
        return token;
    }

    private void setToken(String t) {
        token = t;
    }

    public int getProtocolType() {
        return protocolType;
    }

    private void setProtocolType(int t) {
        protocolType = t;
    }

    /**
     * Replaces all four values, and none are checked, so null strings are stored as given.
     */
    public void update(int type, String host, String deviceId, String token) {
        setProtocolType(type);
        setHost(host);
        setDeviceId(deviceId);
        setToken(token);
    }

    /**
     * Types 3 and 4 count as safe. Type 4 also makes isEpp true.
     */
    public boolean isSafe() {
        return (protocolType == MODE_UWT || protocolType == MODE_SAFE);
    }

    public boolean isEpp() {
        return (protocolType == MODE_EPP || protocolType == MODE_SAFE);
    }
}
