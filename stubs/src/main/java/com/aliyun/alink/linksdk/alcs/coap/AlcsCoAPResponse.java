// Replacement for the cloud IoT platform SDK's local CoAP (ALCS) response
// (com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPResponse), which can't be had; written from its
// callers in this project. Received replies reach IAlcsCoAPReqHandler.onReqComplete.
package com.aliyun.alink.linksdk.alcs.coap;

public class AlcsCoAPResponse extends AlcsCoAPMessage {

    AlcsCoAPResponse() {
    }

    public AlcsCoAPResponse(AlcsCoAPConstant.ResponseCode code) {
        this.code = code.value;
    }
}
