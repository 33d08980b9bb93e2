package com.aliyun.alink.business.devicecenter.api.add;

import java.util.HashMap;

/**
 * Provisioning versions a device reports in its "awssVer" JSON object; every entry the device
 * sends is kept as it came.
 */
public class AwssVersion extends HashMap<String, Object> {
}
