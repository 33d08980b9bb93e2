/*
 * Names the protocol variants. fromName turns a string into one of them and falls back to
 * COAP_CAE_DEV_STD for null or unknown names, because valueOf throws in those cases.
 */
package com.galdarix.uhome.usdk.base.api;

public enum ProtocolType {
    COAP_CAE_DEV_STD,
    COAP_CAE_DEV_EPP,
    UWT_DEV,
    COAP_CAE_DEV_STD_SAFE,
    COAP_CAE_DEV_EPP_SAFE,
    UWT_DEV_SAFE,
    BLE_CAE_DEV_EPP_SAFE,
    BLE_CAE_DEV_EPP;

    public static ProtocolType fromName(String n) {
        try {
            return valueOf(n);
        } catch (Exception e) {
            return COAP_CAE_DEV_STD;
        }
    }
}
