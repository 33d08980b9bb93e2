/*
 * Gives handlers of device requests a common flow: onRecRequest stores the request in the
 * inherited field and parses its payload, typed through CoapPayloadTypeReference; sendResponse
 * stores the request and schedules a ProvisionRunnable for this object on the pool. Subclasses
 * pick L for their listener and P for the params they read.
 */
package com.aliyun.alink.business.devicecenter;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.devicecenter.channel.coap.request.CoapRequestPayload;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPContext;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPRequest;
import com.aliyun.alink.linksdk.alcs.coap.IAlcsCoAPResHandler;

/**
 * Base of the handlers of requests devices send: keeps the request, parses its payload, whose
 * params subclasses read as P, and answers it.
 */
public class DeviceCenterTask<L, P> extends CoapRequestHolder implements IAlcsCoAPResHandler {
    protected final L listener;
    protected CoapRequestPayload<P> payload = null;

    public DeviceCenterTask(L listener) {
        this.listener = listener;
    }

    protected void parseRequestPayload(AlcsCoAPRequest request) {
        payload = JSONObject.parseObject(request.getPayloadString(), new CoapPayloadTypeReference(this).getType());
    }

    @Override
    public void onRecRequest(AlcsCoAPContext context, AlcsCoAPRequest request) {
        // Each request replaces the stored one, so only the latest is kept.
        this.request = request;
        parseRequestPayload(request);
    }

    protected void sendResponse(AlcsCoAPRequest request) {
        this.request = request;
        ScheduledExecutors.execute(new ProvisionRunnable(this));
    }
}
