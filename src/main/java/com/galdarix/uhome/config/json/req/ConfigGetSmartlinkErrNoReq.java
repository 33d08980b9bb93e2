/*
 * Request that carries only the inherited sn. buildJson nests this object's JSON form under the
 * config_get_smartlink_errno_req key and returns the wrapped text, and toString shows only sn.
 */
package com.galdarix.uhome.config.json.req;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import com.galdarix.uhome.usdk.base.json.BasicReq;

public class ConfigGetSmartlinkErrNoReq extends BasicReq {
    @Override
    public String buildJson() {
        JSONObject json = new JSONObject();
        json.put("config_get_smartlink_errno_req", JSON.toJSON(this));
        return json.toJSONString();
    }

    @Override
    public String toString() {
        return "ConfigGetSmartlinkErrNoReq{" +
                "sn=" + getSn() +
                '}';
    }
}
