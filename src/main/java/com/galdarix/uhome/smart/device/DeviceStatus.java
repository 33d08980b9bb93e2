package com.galdarix.uhome.smart.device;

/**
 * A smart device's answer to an attribute read: the request's serial number, the value read and
 * the result code.
 */
public class DeviceStatus {
    private int reqSn;
    private String value;
    private int result;

    /**
     * value stays null until setValue is called, and result has no setter in this class.
     */
    public DeviceStatus(int reqSn) {
        this.reqSn = reqSn;
    }

    public int getReqSn() {
        return reqSn;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getResult() {
        return result;
    }
}
