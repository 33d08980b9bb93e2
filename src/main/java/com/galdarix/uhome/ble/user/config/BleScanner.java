/*
 * Singleton that gives callers access to BLE scanning. Each method logs the call and delegates to
 * the BleScannerService singleton: the listener through setDeviceHandler, and start and stop with
 * their ErrorOnlyCallback.
 */
package com.galdarix.uhome.ble.user.config;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.ble.user.service.BleScannerService;
import com.galdarix.uhome.usdk.base.api.ErrorOnlyCallback;

public class BleScanner {

    private BleScannerService service = BleScannerService.getInstance();

    private static class SingletonHolder {
        private static BleScanner instance = new BleScanner();
    }

    public static BleScanner getInstance() {
        return SingletonHolder.instance;
    }

    private BleScanner() {
    }

    public void setBleScannerListener(BleScannerListener listener) {
        uSDKLogger.i("", "USER", "setBleScannerListener");
        // The listener becomes the service's device handler; the service decides which listener
        // methods are called.
        service.setDeviceHandler(listener);
    }

    public void startSearch(ErrorOnlyCallback callback) {
        uSDKLogger.i("", "USER", "startSearch");
        service.startScan(callback);
    }

    public void stopSearch(ErrorOnlyCallback callback) {
        uSDKLogger.i("", "USER", "stopSearch");
        service.stopScan(callback);
    }
}
