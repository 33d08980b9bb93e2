package com.galdarix.uhome.smart.device;

/**
 * A smart device's answer to an attribute write: the request's serial number and the result code.
 */
public class WriteResponse {
    private int reqSn;
    private int result;

    /**
     * result has no setter in this class, so it starts at 0.
     */
    public WriteResponse(int reqSn) {
        this.reqSn = reqSn;
    }

    public int getReqSn() {
        return reqSn;
    }

    public void setReqSn(int reqSn) {
        this.reqSn = reqSn;
    }

    public int getResult() {
        return result;
    }
}
