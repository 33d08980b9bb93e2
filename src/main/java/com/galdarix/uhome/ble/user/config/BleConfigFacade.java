/*
 * Singleton entry point for starting BLE-based Wi-Fi configuration of a device. startConfig logs
 * the call and passes every argument, including the trace parent and callback, unchanged to the
 * BleConfigService singleton.
 */
package com.galdarix.uhome.ble.user.config;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.ble.user.service.BleConfigService;
import com.galdarix.uhome.trace.api.TraceNode;
import com.galdarix.uhome.usdk.base.api.RequestCallback;

public class BleConfigFacade {

    /**
     * The service singleton is fetched once, when the holder class first creates the facade
     * instance.
     */
    private BleConfigService service = BleConfigService.getInstance();

    private static class SingletonHolder {
        private static BleConfigFacade instance = new BleConfigFacade();
    }

    public static BleConfigFacade getInstance() {
        return BleConfigFacade.SingletonHolder.instance;
    }

    private BleConfigFacade() {
    }

    public void startConfig(String bleDevId, String bleBrand, String bleModel, String wifiSsid, String wifiPwd,
                            String token, int vendor, TraceNode parent, RequestCallback<Integer, String> callback) {
        uSDKLogger.i("", "USER", "startConfig");
        service.configure(bleDevId, bleBrand, bleModel, wifiSsid, wifiPwd, token, vendor, parent, callback);
    }

}
