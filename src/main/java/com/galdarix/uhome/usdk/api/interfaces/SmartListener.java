package com.galdarix.uhome.usdk.api.interfaces;

/**
 * App listener of the smart device service: its cloud state and the devices added and removed.
 */
public interface SmartListener {
    /**
     * state is a raw int, not a uSDKCloudConnectionState.
     */
    void onCloudStateChange(int state);

    void onDeviceAdd(String deviceId);

    void onDeviceRemove(String deviceId);
}
