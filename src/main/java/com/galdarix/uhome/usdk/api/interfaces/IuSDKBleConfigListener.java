package com.galdarix.uhome.usdk.api.interfaces;

import com.galdarix.uhome.usdk.base.annotation.Exposed;

/**
 * Listener for BLE configuration messages; bleMsg is JSON whose type field selects the meaning of
 * the remaining fields.
 */
@Exposed
public interface IuSDKBleConfigListener {

    /**
     * 蓝牙配网消息回调
     *
     * @param sn 设备蓝牙广播中的UPLUSID字段
     * @param did 蓝牙的mac地址
     * @param bleMsg {"type":"ap_info","ssid":"uHome","pwd":"12345678"}
     *               其中type为ble消息类型，后面为ble消息类型对应的屬性值
     */
    @Exposed
    void notifyDevice(String sn, String did, String bleMsg);
}
