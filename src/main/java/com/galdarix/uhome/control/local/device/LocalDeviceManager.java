/*
 * Lazily created singleton, built through a holder class, whose only action is handing
 * disconnectAll to LocalControlService's asynchronous delete; init does nothing.
 */
package com.galdarix.uhome.control.local.device;

import com.galdarix.uhome.control.local.service.LocalControlService;
import com.galdarix.uhome.usdk.base.api.ErrorOnlyCallback;

public class LocalDeviceManager {
    private LocalDeviceManager() {
    }

    private static class DeviceManagerHolder {
        private static LocalDeviceManager instance = new LocalDeviceManager();
    }

    public static LocalDeviceManager getInstance() {
        return DeviceManagerHolder.instance;
    }

    public void init() {

    }

    /**
     * The callback is passed straight through to deleteAsync.
     */
    public void disconnectAll(ErrorOnlyCallback callback) {
        LocalControlService.getInstance().deleteAsync(callback);
    }
}
