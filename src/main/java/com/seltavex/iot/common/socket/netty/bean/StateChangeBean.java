/*
 * Holds one device state-change payload: a device id, a product serial and a fastjson JSONObject
 * of changed fields, with accessors and a debug string.
 */
package com.seltavex.iot.common.socket.netty.bean;

import com.alibaba.fastjson.JSONObject;

public class StateChangeBean {

    private String extDevId;
    private String productSn;
    private JSONObject field;


    /**
     * The device-id accessors read and write the extDevId field, so toString shows the id under
     * that name.
     */
    public String getDeviceId() {
        return extDevId;
    }

    public void setDeviceId(String extDevId) {
        this.extDevId = extDevId;
    }

    public String getProductSn() {
        return productSn;
    }

    public void setProductSn(String productSn) {
        this.productSn = productSn;
    }

    public JSONObject getField() {
        return field;
    }

    public void setField(JSONObject field) {
        this.field = field;
    }

    @Override
    public String toString() {
        return "StateChangeBean{" +
                "extDevId='" + extDevId + '\'' +
                ", productSn='" + productSn + '\'' +
                ", field=" + field +
                '}';
    }
}
