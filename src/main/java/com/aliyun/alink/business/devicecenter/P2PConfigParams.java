/*
 * Adds P2P device identity and key fields to the common params, and fixes the type to AlibabaP2P
 * in its constructor. It can copy these fields into a DeviceInfo or into a string map.
 */
package com.aliyun.alink.business.devicecenter;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.config.model.DCType;

public class P2PConfigParams extends ConfigParams {
    public P2PConfigParams() {
        this.type = DCType.AlibabaP2P;
    }

    public String productKey = null;
    public String deviceName = null;

    public String productId = null;

    public String regProductKey = null;
    public String regDeviceName = null;
    public String productEncryptKey = null;

    public DeviceInfo toDeviceInfo() {
        DeviceInfo deviceInfoItem = new DeviceInfo();
        deviceInfoItem.deviceName = this.deviceName;
        deviceInfoItem.productKey = this.productKey;
        deviceInfoItem.productId = this.productId;
        deviceInfoItem.regProductKey = this.regProductKey;
        deviceInfoItem.regDeviceName = this.regDeviceName;
        deviceInfoItem.productEncryptKey = this.productEncryptKey;

        return deviceInfoItem;
    }

    /**
     * productKey and deviceName are always put, even when null. regProductKey and regDeviceName
     * are added only when non-null, and ssid and linkType only when their flag is set. linkType
     * calls type.getName(), so type must be non-null when withLinktype is true.
     */
    public MapBuilder<String, String> toParamMap(boolean withSsid, boolean withLinktype) {
        MapBuilder<String, String> mapBuilder = new MapBuilder<>(2) ;
        mapBuilder.put("productKey", this.productKey).put("deviceName", this.deviceName);
        if (withSsid) {
            mapBuilder.put("ssid", this.ssid);
        }
        mapBuilder.putIfNotNull("regProductKey", this.regProductKey).putIfNotNull("regDeviceName", this.regDeviceName);
        if (withLinktype) {
            mapBuilder.put("linkType", this.type.getName());
        }
        return mapBuilder;
    }

    @Override
    public String toString() {
        // Serialises the object's fields to a JSON string with fastjson.
        return JSONObject.toJSONString(this);
    }
}
