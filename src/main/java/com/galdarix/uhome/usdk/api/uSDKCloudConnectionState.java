/*
 * Maps the cloud layer's ConnectState values onto public constants whose names share the PREFIX.
 * Each constant takes its description from the wrapped state's label.
 */
package com.galdarix.uhome.usdk.api;

import com.galdarix.uhome.control.cloud.api.ConnectState;

public enum uSDKCloudConnectionState {
    CLOUD_CONNECTION_STATE_UNCONNECTED(ConnectState.UNCONNECTED),
    CLOUD_CONNECTION_STATE_CONNECTING(ConnectState.CONNECTING),
    CLOUD_CONNECTION_STATE_CONNECTED(ConnectState.CONNECTED),
    CLOUD_CONNECTION_STATE_CONNECT_FAILED(ConnectState.CONNECT_FAILED);

    private final static String PREFIX = "CLOUD_CONNECTION_STATE_";
    private ConnectState cloudConnectionState;

    uSDKCloudConnectionState(ConnectState state) {
        cloudConnectionState = state;
    }

    public String getDescription() {
        return cloudConnectionState.getLabel();
    }

    /**
     * Callers pass the short name, which gets PREFIX added in front, so "CONNECTED" gives
     * CLOUD_CONNECTION_STATE_CONNECTED. A full constant name ends up with the prefix twice. That
     * name, or a null one, matches nothing and yields UNCONNECTED.
     */
    public static uSDKCloudConnectionState getInstance(String name) {
        String key = PREFIX + name;
        try {
            return valueOf(key);
        } catch (Exception e) {
            return CLOUD_CONNECTION_STATE_UNCONNECTED;
        }
    }
}
