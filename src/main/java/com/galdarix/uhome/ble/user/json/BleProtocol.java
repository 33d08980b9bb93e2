/*
 * Registers the BLE user layer's JSON message names with ProtocolProcessor, mapping each incoming
 * name to the class it is parsed into. registerScanner covers device search notifications, and
 * registerConfig covers configuration progress and the configuration response.
 */
package com.galdarix.uhome.ble.user.json;

import com.galdarix.uhome.ble.user.json.notify.BleConfigProcessNotify;
import com.galdarix.uhome.ble.user.json.notify.BleScannerNotify;
import com.galdarix.uhome.ble.user.json.req.BleConfigReq;
import com.galdarix.uhome.ble.user.json.resp.BleConfigResp;
import com.galdarix.uhome.usdk.base.json.ProtocolProcessor;

public class BleProtocol {
    public static void registerScanner() {
        ProtocolProcessor.registerProtocol(ProtocolConst.NOTIFY_BLE_SCANNER, BleScannerNotify.class);
    }

    public static void registerConfig() {
        ProtocolProcessor.registerProtocol(ProtocolConst.NOTIFY_BLE_CONFIG_PROGRESS, BleConfigProcessNotify.class);
        ProtocolProcessor.registerProtocol(ProtocolConst.RESP_BLE_CONFIG, BleConfigResp.class);
        // Links BleConfigReq to BleConfigResp through the processor's checker; BleConfigService
        // runs this in its constructor, before it sends any request.
        ProtocolProcessor.registerProtocolChecker(BleConfigReq.class, BleConfigResp.class);
    }
}
