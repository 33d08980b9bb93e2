/*
 * Wraps a WriteResponse created with a request serial number, exposing its result and letting the
 * serial number be changed later. getResponse returns the wrapped object itself, so changes
 * through either reference are shared.
 */
package com.galdarix.uhome.usdk.api;

import com.galdarix.uhome.smart.device.WriteResponse;

/**
 *  data response
 */

public class SmartResponse {

    private WriteResponse response;

    public SmartResponse(int reqSn) {
        response = (new WriteResponse(reqSn));
    }

    public void setReqSn(int reqSn) {
        response.setReqSn(reqSn);
    }

    public int getResult() {
        return response.getResult();
    }

    public WriteResponse getResponse() {
        return response;
    }

    @Override
    public String toString() {
        return "UBaseSmartRsp{" +
                "ReqSn=" + response.getReqSn() +
                ",Result=" + response.getResult() +
                '}';
    }
}
