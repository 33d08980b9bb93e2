/*
 * Filters device search notifications before they reach ScannerDispatcher. Each one is logged.
 * Only devices whose configurable and self-bound flags both equal 1 are forwarded as found; all
 * others are logged as warnings and dropped.
 */
package com.galdarix.uhome.ble.user.listener;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.ble.user.json.notify.BleScannerNotify;
import com.galdarix.uhome.usdk.base.json.BasicNotify;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

public class ScannerHandler extends NotifyHandler {
    @Override
    protected void handleNotify(BasicNotify notify) {
        BleScannerNotify scannerNotify = (BleScannerNotify) notify;
        uSDKLogger.d("BLE", "USER", "notify Scanner device update msg %s", new Object[]{scannerNotify});
        // The null check comes first, so a missing notify is logged and dropped instead of
        // throwing. For example, configurable 1 with selfBound 0 passes this test but is dropped
        // by the next branch.
        if (scannerNotify == null || scannerNotify.getConfigurable() != 1) {
            uSDKLogger.w("Configurable != 1, so give up %s", new Object[]{scannerNotify});
        } else if (scannerNotify.getSelfBound() != 1) {
            uSDKLogger.w("SelfBound != 1, so give up %s", new Object[]{scannerNotify});
        } else {
            ScannerDispatcher.getInstance()
                .notifyDeviceFound(scannerNotify.getBleDevId(), scannerNotify.getBleName(),
                    scannerNotify.getWifiMac(), scannerNotify.getTypeMain(), scannerNotify.getTypeMinor());
        }
    }
}
