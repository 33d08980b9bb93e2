/*
 * Holds three callback interfaces for phone-hotspot provisioning: the hotspot's setup outcome, a
 * device found on it, and the Wi-Fi list a device reports.
 */
package com.aliyun.alink.business.devicecenter.api.hotspot;

import java.util.List;

/**
 * Listeners of the phone-hotspot (phone AP) provisioning steps.
 */
public class HotspotHelper {

    public interface ISetupWifiAPListener {
        void onEnable();

        void onFail();
    }

    public interface IPAPDiscoveryListener {
        void onFound(LocalDevice device);
    }

    public interface IGetWiFiListListener {
        void onResult(List<WiFiModel> wifiList);

        void onTimeOut();
    }
}
