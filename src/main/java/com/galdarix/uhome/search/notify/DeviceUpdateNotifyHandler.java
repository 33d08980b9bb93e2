package com.galdarix.uhome.search.notify;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.search.SearchConstants;
import com.galdarix.uhome.search.json.notify.DeviceUpdateNotify;
import com.galdarix.uhome.usdk.base.api.DeviceInfo2;
import com.galdarix.uhome.usdk.base.api.DeviceManager;
import com.galdarix.uhome.usdk.base.api.DeviceType3;
import com.galdarix.uhome.usdk.base.json.BasicNotify;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

public class DeviceUpdateNotifyHandler extends NotifyHandler {
    @Override
    protected void handleNotify(BasicNotify basicNotify) {
        DeviceUpdateNotify notify = (DeviceUpdateNotify) basicNotify;

        String module = notify.getModule();
        // BLE notifies are keyed by bleDevId; every other module uses devId.
        boolean ble = "ble".equalsIgnoreCase(module);
        if (ble) {
            // A configurable BLE device is not recorded as a device; listeners get state 0 for its
            // BLE id and nothing more.
            if (notify.getConfigurable() != 0) {
                uSDKLogger.w("Configurable != 0, so give up %s", notify);

                // notify listeners.
                SearchDispatcher.getInstance().dispatchDeviceState(module, notify.getBleDevId(), 0);
                return;
            } else if (notify.getLocalkeyValid() != 1) {
                uSDKLogger.w("LocalkeyValid != 1, so give up %s", notify);
                return;
            }
        }

        uSDKLogger.d(SearchConstants.SEARCH_MODULE, SearchConstants.DEVICE_LOG_TYPE,
                "notify search device update msg %s", notify);

        DeviceInfo2 deviceInfo2 = DeviceManager.getInstance()
                .getDevice(ble ? notify.getBleDevId() : notify.getDevId());
        // An update for a device the DeviceManager does not already hold is dropped, so a new
        // entry never comes from here.
        if (deviceInfo2 == null) {
            uSDKLogger.e(SearchConstants.SEARCH_MODULE, SearchConstants.DEVICE_LOG_TYPE,
                    "notify a illegal device update msg %s", notify);
            return;
        }

        //set device info
        deviceInfo2.setModule(notify.getModule());
        // Runs after the lookup, so for BLE the real devId overwrites whatever the entry held,
        // while lookup went by bleDevId.
        deviceInfo2.setDevId(notify.getDevId());

        if (ble) {
            deviceInfo2.setBleDevId(notify.getBleDevId());
        } else {
            deviceInfo2.setWifiMac(notify.getDevId());
            deviceInfo2.setUplusId(notify.getUplusId());

            deviceInfo2.setIpv4(notify.getIp4());
            deviceInfo2.setIpv6(notify.getIp6());
            deviceInfo2.setPort(notify.getPort());
            deviceInfo2.setSharedPort(notify.getSharedPort());
            deviceInfo2.setSoftwareType(notify.getSoftwareType());
            // Any positive value means true; 0 or a negative value means false.
            deviceInfo2.setBusy(notify.getBusy() > 0);
            deviceInfo2.setSupportNetworkQuality(notify.getSupportNetworkQuality() > 0);

            deviceInfo2.setSmartlinkSeed(notify.getSmartlinkSeed());
            deviceInfo2.setConfigMode(notify.getConfigMode());
            deviceInfo2.setHardwareVer(notify.getHardwareVer());
            deviceInfo2.setSoftwareVer(notify.getSoftwareVer());
        }
        deviceInfo2.setProtocol(DeviceType3.fromName(notify.getProtocol()));
        deviceInfo2.setProtocolVers(notify.getProtocolVers());
        deviceInfo2.setSecurityVer(notify.getSafeVers());

        // notify listeners.
        SearchDispatcher.getInstance().dispatchDevice(module, deviceInfo2);
    }
}
