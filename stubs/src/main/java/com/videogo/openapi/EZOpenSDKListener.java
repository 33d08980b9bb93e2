// Stand-in for the camera cloud SDK (com.videogo, not served): listeners.
package com.videogo.openapi;

public class EZOpenSDKListener {

    public abstract static class EZStartConfigWifiCallback {
        public abstract void onStartConfigWifiCallback(String deviceSerial, EZConstants.EZWifiConfigStatus status);
    }
}
