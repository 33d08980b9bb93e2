/*
 * Serializes any object to a JSON string with fastjson, through one lazily created shared
 * instance.
 */
package com.zy.mcc.tools;

import com.alibaba.fastjson.JSONObject;

public class ZjyJsonObject {
    private static ZjyJsonObject instance;

    public static ZjyJsonObject getInstance() {
        // The instance is created on the first call and reused afterwards.
        if (instance == null) {
            instance = new ZjyJsonObject();
        }
        return instance;
    }

    public String ObjectToJsonString(Object object) {
        return JSONObject.toJSONString(object);
    }
}
