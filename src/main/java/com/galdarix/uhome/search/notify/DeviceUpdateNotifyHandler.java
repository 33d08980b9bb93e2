/*
 * Applies a device update notification to the DeviceInfo already held by DeviceManager, then
 * dispatches that same object to search listeners. Notifications whose module is "ble", in any
 * case, are filtered first: a configurable device gets only a state dispatch with state 0, and one
 * whose local key flag is not 1 is dropped. An update for a device DeviceManager does not know is
 * logged and ignored, so it never creates a record.
 */
package com.galdarix.uhome.search.notify;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.search.SearchConstants;
import com.galdarix.uhome.search.json.notify.DeviceUpdateNotify;
import com.galdarix.uhome.usdk.base.api.DeviceInfo;
import com.galdarix.uhome.usdk.base.api.DeviceManager;
import com.galdarix.uhome.usdk.base.api.ProtocolType;
import com.galdarix.uhome.usdk.base.json.BasicNotify;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

public class DeviceUpdateNotifyHandler extends NotifyHandler {
    @Override
    protected void handleNotify(BasicNotify basicNotify) {
        DeviceUpdateNotify notify = (DeviceUpdateNotify) basicNotify;

        String module = notify.getModule();
        boolean ble = "ble".equalsIgnoreCase(module);
        if (ble) {
            // Any nonzero configurable flag exits here before the local-key check, and the stored
            // device record is left unchanged.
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

        // BLE records are keyed by BLE device id, others by device id; the real device id is still
        // written onto the record below in both cases.
        DeviceInfo deviceInfo = DeviceManager.getInstance()
                .getDevice(ble ? notify.getBleDevId() : notify.getDevId());
        if (deviceInfo == null) {
            uSDKLogger.e(SearchConstants.SEARCH_MODULE, SearchConstants.DEVICE_LOG_TYPE,
                    "notify a illegal device update msg %s", notify);
            return;
        }

        //set device info
        deviceInfo.setModule(notify.getModule());
        deviceInfo.setDevId(notify.getDevId());

        if (ble) {
            deviceInfo.setBleDevId(notify.getBleDevId());
        } else {
            // For non-BLE devices the device id doubles as the Wi-Fi MAC.
            deviceInfo.setWifiMac(notify.getDevId());
            deviceInfo.setUplusId(notify.getUplusId());

            deviceInfo.setIpv4(notify.getIp4());
            deviceInfo.setIpv6(notify.getIp6());
            deviceInfo.setPort(notify.getPort());
            deviceInfo.setSharedPort(notify.getSharedPort());
            deviceInfo.setSoftwareType(notify.getSoftwareType());
            // Busy and network-quality support arrive as integers: any positive value means true,
            // zero or negative means false.
            deviceInfo.setBusy(notify.getBusy() > 0);
            deviceInfo.setSupportNetworkQuality(notify.getSupportNetworkQuality() > 0);

            deviceInfo.setSmartlinkSeed(notify.getSmartlinkSeed());
            deviceInfo.setConfigMode(notify.getConfigMode());
            deviceInfo.setHardwareVer(notify.getHardwareVer());
            deviceInfo.setSoftwareVer(notify.getSoftwareVer());
        }
        // Protocol and security fields are set on both the BLE and non-BLE paths.
        deviceInfo.setProtocol(ProtocolType.fromName(notify.getProtocol()));
        deviceInfo.setProtocolVers(notify.getProtocolVers());
        deviceInfo.setSecurityVer(notify.getSafeVers());

        // notify listeners.
        SearchDispatcher.getInstance().dispatchDevice(module, deviceInfo);
    }
}
