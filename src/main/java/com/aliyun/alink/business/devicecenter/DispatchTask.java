package com.aliyun.alink.business.devicecenter;

import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPRequest;

/**
 * A request a device sent, on its way from the socket to the handlers.
 */
class DispatchTask {
    /**
     * The whole request the device sent, not only its payload.
     */
    final AlcsCoAPRequest payload;

    DispatchTask(AlcsCoAPRequest payload) {
        this.payload = payload;
    }
}
