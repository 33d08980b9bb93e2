package com.aliyun.alink.business.devicecenter.api.hotspot;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

/**
 * A device answering on the local network (phone hotspot or router LAN).
 */
public class LocalDevice {
    public String productKey = null;
    public String deviceName = null;
    public String ip = null;
    public String type = null;
    public String token = null;
    /**
     * cipherType picks the PwdCipher encoding; random is the IV for types 3 to 5.
     */
    public String cipherType = null;
    public String random = null;

    /**
     * The same device is the same productKey and deviceName, whatever address it answers from.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LocalDevice)) {
            return false;
        }
        LocalDevice other = (LocalDevice) o;
        return TextUtils.equals(productKey, other.productKey) && TextUtils.equals(deviceName, other.deviceName);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals. A null joins as the text "null", e.g. "pk"+"&"+"dn"
        // hashes "pk&dn".
        return (productKey + "&" + deviceName).hashCode();
    }

    @Override
    public String toString() {
        return JSONObject.toJSONString(this);
    }
}
