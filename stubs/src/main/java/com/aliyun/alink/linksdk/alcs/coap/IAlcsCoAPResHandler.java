// Replacement for the cloud IoT platform SDK's local CoAP (ALCS) resource handler
// (com.aliyun.alink.linksdk.alcs.coap.IAlcsCoAPResHandler), which can't be had; written from its
// callers in this project: told of each request a device sends to this phone (registered with
// AlcsCoAP.registerResource); it answers with AlcsCoAP.sendResponse.
package com.aliyun.alink.linksdk.alcs.coap;

public interface IAlcsCoAPResHandler {
    void onRecRequest(AlcsCoAPContext context, AlcsCoAPRequest request);
}
