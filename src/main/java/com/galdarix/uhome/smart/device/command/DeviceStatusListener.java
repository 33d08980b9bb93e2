package com.galdarix.uhome.smart.device.command;

/**
 * Told about the smart device service's cloud state, its devices and its auth token.
 */
public interface DeviceStatusListener {
    void onCloudStateChange(int state);

    void onDeviceAdd(String deviceId);

    void onDeviceRemove(String deviceId);

    void onAuthToken(int tokenType, String token);
}
