package com.galdarix.uhome.smart.device;

import java.util.ArrayList;

/**
 * A smart device's answer to an operation: the request's serial number, the result code and the
 * items it returns.
 */
public class DeviceResult {
    private int reqSn;
    private int result;
    private ArrayList<DataPair> pairList;

    /**
     * pairList stays null until setPairList is called, so check it before iterating.
     */
    public DeviceResult(int reqSn) {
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

    public ArrayList<DataPair> getPairList() {
        return pairList;
    }

    public void setPairList(ArrayList<DataPair> pairList) {
        this.pairList = pairList;
    }
}
