package com.galdarix.uhome.config.json.req;

import com.galdarix.library.json.JsonObject;
import com.galdarix.library.json.JsonUtil;
import com.galdarix.library.json.annotation.JsonField;
import com.galdarix.uhome.usdk.base.json.BasicReq;

/**
 * Waits for the ack of a device configured without password, sent under "nopassword_rx_ack_req"
 * with the device id, type id and timeout in seconds.
 */
public class NoPasswordRxAckReq extends BasicReq {
    @JsonField(name = "devId")
    private String devId;

    @JsonField(name = "typeId")
    private String typeId;

    @JsonField(name = "timeout")
    private int timeout;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    @Override
    public String buildJson() {
        JsonObject json = new JsonObject();
        json.put("nopassword_rx_ack_req", JsonUtil.toJson(this));
        return json.toJsonString();
    }

    @Override
    public String toString() {
        return "NoPasswordRxAckReq{" +
                "sn=" + getSn() +
                ", devId=" + devId +
                ", typeId=" + typeId +
                ", timeout=" + timeout +
                '}';
    }
}
