package com.aliyun.alink.business.devicecenter;

/**
 * Owner type of CoapDeviceInfoPayloadType; no member of it is used.
 */
class ScanContext {
}
