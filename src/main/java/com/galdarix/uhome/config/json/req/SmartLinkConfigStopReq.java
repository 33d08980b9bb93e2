/*
 * Request with no fields beyond the inherited sn. buildJson wraps this object's JSON form under
 * the smartlink_config_stop_req key, and toString shows only sn.
 */
package com.galdarix.uhome.config.json.req;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import com.galdarix.uhome.usdk.base.json.BasicReq;

public class SmartLinkConfigStopReq extends BasicReq {
    @Override
    public String buildJson() {
        JSONObject json = new JSONObject();
        json.put("smartlink_config_stop_req", JSON.toJSON(this));
        return json.toJSONString();
    }

    @Override
    public String toString() {
        return "SmartLinkConfigStopReq{" +
                "sn=" + getSn() +
                '}';
    }
}
