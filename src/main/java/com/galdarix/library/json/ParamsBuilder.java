package com.galdarix.library.json;

import com.alibaba.fastjson.JSONObject;

/**
 * Collects key/value pairs into one JSON object text, keys in the order added.
 */
public class ParamsBuilder {

    /**
     * The true flag keeps keys in insertion order; a repeated key replaces its value but keeps its
     * first position.
     */
    private final JSONObject params = new JSONObject(true);

    public ParamsBuilder add(String key, String value) {
        params.put(key, value);
        return this;
    }

    public String build() {
        return params.toJSONString();
    }
}
