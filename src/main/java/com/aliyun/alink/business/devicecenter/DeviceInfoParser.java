/*
 * Builds a DeviceInfo from a string map. It copies four fields by key and parses the awssVer entry
 * as JSON into an AwssVersion. A key missing from the map leaves the matching field null.
 */
package com.aliyun.alink.business.devicecenter;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.business.devicecenter.api.add.AwssVersion;
import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;

import java.util.Map;

public class DeviceInfoParser {
    /**
     * 把kv集合解析成为Deviceinfo对象
     */
    public static DeviceInfo parseDeviceInfo(Map<String, String> deviceInfoMap) {
        if (deviceInfoMap == null) {
            return null;
        }
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.productKey = deviceInfoMap.get("productKey");
        deviceInfo.deviceName = deviceInfoMap.get("deviceName");
        deviceInfo.token = deviceInfoMap.get("token");
        deviceInfo.devType = deviceInfoMap.get("devType");
        // awssVer holds JSON text, not a plain value. Malformed text makes fastjson throw, and
        // nothing here catches it.
        deviceInfo.awssVer = JSON.parseObject(deviceInfoMap.get("awssVer"), AwssVersion.class);

        return deviceInfo;
    }
}
