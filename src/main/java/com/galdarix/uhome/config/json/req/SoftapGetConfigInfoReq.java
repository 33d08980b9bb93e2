package com.galdarix.uhome.config.json.req;

import com.galdarix.library.json.JsonObject;
import com.galdarix.library.json.JsonUtil;
import com.galdarix.library.json.annotation.JsonField;
import com.galdarix.uhome.usdk.base.json.BasicReq;

/**
 * Query for softap configuration progress, sent under "softap_get_config_info_req" with the sn and
 * traceId.
 */
public class SoftapGetConfigInfoReq extends BasicReq {
    @JsonField(name = "traceId")
    private String traceId;

    public String getTraceId() {
        // Unlike SoftapConfigReq, this getter can return null.
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    @Override
    public String buildJson() {
        JsonObject json = new JsonObject();
        json.put("softap_get_config_info_req", JsonUtil.toJson(this));
        return json.toJsonString();
    }

    @Override
    public String toString() {
        return "SoftapGetConfigInfoReq{" +
                "sn=" + getSn() + "," +
                "traceId=" + traceId +
                '}';
    }
}
