/*
 * Request for softap configuration info that adds a traceId to the inherited sn. buildJson wraps
 * the object's JSON form under the softap_get_config_info_req key.
 */
package com.galdarix.uhome.config.json.req;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.galdarix.uhome.usdk.base.json.BasicReq;

public class SoftapGetConfigInfoReq extends BasicReq {
    @JSONField(name = "traceId")
    private String traceId;

    public String getTraceId() {
        return traceId;
    }

    /**
     * No check is made, so null is stored as given, and getTraceId then returns null rather than
     * "".
     */
    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    @Override
    public String buildJson() {
        JSONObject json = new JSONObject();
        json.put("softap_get_config_info_req", JSON.toJSON(this));
        return json.toJSONString();
    }

    @Override
    public String toString() {
        return "SoftapGetConfigInfoReq{" +
                "sn=" + getSn() + "," +
                "traceId=" + traceId +
                '}';
    }
}
