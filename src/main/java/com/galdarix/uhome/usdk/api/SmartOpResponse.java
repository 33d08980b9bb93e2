/*
 * Wraps a DeviceResult that is created with a request sequence number. Pair lists pass through
 * CipherUtils.toSmartPairs, so a null list is stored as an empty one. getResponse returns the
 * wrapped object itself, so later setter calls also change what earlier callers got.
 */
package com.galdarix.uhome.usdk.api;

import com.galdarix.uhome.smart.device.DeviceResult;

import java.util.ArrayList;

public class SmartOpResponse {

    private DeviceResult _rsp;

    public SmartOpResponse(int reqSn) {
        _rsp = new DeviceResult(reqSn);
    }

    public void setPairList(ArrayList<DeviceEntry> pairs) {
        _rsp.setPairList(CipherUtils.toSmartPairs(pairs));
    }

    public void setReqSn(int sn) {
        _rsp.setReqSn(sn);
    }

    public DeviceResult getResponse() {
        return _rsp;
    }

    /**
     * Renders the request number, result and pairs, for example
     * USmartOpRsp{ReqSn=5,Result=...,PairList=[...]}.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append("USmartOpRsp{");
        builder.append("ReqSn=").append(_rsp.getReqSn());
        builder.append(",Result=").append(_rsp.getResult());
        builder.append(",PairList=").append(_rsp.getPairList());

        builder.append("}");

        return builder.toString();
    }
}
