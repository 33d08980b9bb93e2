// Stand-in for the cloud IoT platform SDK's API request builder
// (com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder), which can't be had; written from
// its callers in this project.
package com.aliyun.iot.aep.sdk.apiclient.request;

import java.util.HashMap;
import java.util.Map;

public class IoTRequestBuilder {
    private String path;
    private String apiVersion;
    private String authType;
    private final Map<String, Object> params = new HashMap<String, Object>();

    public IoTRequestBuilder setPath(String path) {
        this.path = path;
        return this;
    }

    public IoTRequestBuilder setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
        return this;
    }

    /**
     * "iotAuth" sends the signed-in user's IoT token with the request.
     */
    public IoTRequestBuilder setAuthType(String authType) {
        this.authType = authType;
        return this;
    }

    /**
     * Copies the given parameters; the caller's map is left as it is.
     */
    public IoTRequestBuilder setParams(Map<String, Object> params) {
        this.params.clear();
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    public IoTRequestBuilder addParam(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public IoTRequest build() {
        return new IoTRequest(path, apiVersion, authType, new HashMap<String, Object>(params));
    }
}
