package com.galdarix.uhome.usdk.api;

import com.galdarix.uhome.control.cloud.api.ConnectState2;

public enum uSDKCloudConnectionState {
    CLOUD_CONNECTION_STATE_UNCONNECTED(ConnectState2.UNCONNECTED),
    CLOUD_CONNECTION_STATE_CONNECTING(ConnectState2.CONNECTING),
    CLOUD_CONNECTION_STATE_CONNECTED(ConnectState2.CONNECTED),
    CLOUD_CONNECTION_STATE_CONNECT_FAILED(ConnectState2.CONNECT_FAILED);

    private final static String PREFIX = "CLOUD_CONNECTION_STATE_";
    private ConnectState2 cloudConnectionState;

    uSDKCloudConnectionState(ConnectState2 state) {
        cloudConnectionState = state;
    }

    public String getDescription() {
        return cloudConnectionState.getLabel();
    }

    public static uSDKCloudConnectionState getInstance(String name) {
        String key = PREFIX + name;
        try {
            return valueOf(key);
        } catch (Exception e) {
            return CLOUD_CONNECTION_STATE_UNCONNECTED;
        }
    }
}
