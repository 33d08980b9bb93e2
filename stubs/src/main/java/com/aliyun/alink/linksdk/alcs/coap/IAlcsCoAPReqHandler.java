// Replacement for the cloud IoT platform SDK's local CoAP (ALCS) reply handler
// (com.aliyun.alink.linksdk.alcs.coap.IAlcsCoAPReqHandler), which can't be had; written from its
// callers in this project: told of each reply to a request sent with AlcsCoAP.sendRequest.
package com.aliyun.alink.linksdk.alcs.coap;

public interface IAlcsCoAPReqHandler {
    /**
     * @param code the reply's CoAP code (class * 32 + detail)
     */
    void onReqComplete(AlcsCoAPContext context, int code, AlcsCoAPResponse response);
}
