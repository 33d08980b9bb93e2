/*
 * Answers each CoAP request a device sends during provisioning by echoing its JSON "id" back
 * through CoapClient. It is a singleton, created by a holder class on the first call to
 * getInstance.
 */
package com.aliyun.alink.business.devicecenter;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPRequest;

/**
 * Answers the requests devices send while they are being provisioned.
 */
class ProvisionTaskManager {
    static class InstanceHolder {
        private static final ProvisionTaskManager INSTANCE = new ProvisionTaskManager();
    }

    static ProvisionTaskManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    void handle(AlcsCoAPRequest request) {
        if (request == null) {
            return;
        }
        String id = null;
        try {
            id = JSONObject.parseObject(request.getPayloadString()).getString("id");
        } catch (Exception e) {
            // answered without an id
        }
        // The reply goes out even when id is null, so every non-null request gets an answer.
        CoapClient.getInstance().sendResponse(request, id);
    }
}
