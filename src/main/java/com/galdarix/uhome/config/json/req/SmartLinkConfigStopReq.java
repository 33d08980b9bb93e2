package com.galdarix.uhome.config.json.req;

import com.galdarix.library.json.JsonObject;
import com.galdarix.library.json.JsonUtil;
import com.galdarix.uhome.usdk.base.json.BasicReq;

/**
 * Stop request with no fields of its own beyond the inherited sn, sent under
 * "smartlink_config_stop_req".
 */
public class SmartLinkConfigStopReq extends BasicReq {
    @Override
    public String buildJson() {
        JsonObject json = new JsonObject();
        json.put("smartlink_config_stop_req", JsonUtil.toJson(this));
        return json.toJsonString();
    }

    @Override
    public String toString() {
        return "SmartLinkConfigStopReq{" +
                "sn=" + getSn() +
                '}';
    }
}
