package com.aliyun.alink.business.devicecenter;

import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPRequest;

/**
 * Keeps the last request a device sent, until it is answered.
 */
class CoapRequestHolder {
    /**
     * Null until a request arrives; each new request replaces the last.
     */
    AlcsCoAPRequest request = null;
}
