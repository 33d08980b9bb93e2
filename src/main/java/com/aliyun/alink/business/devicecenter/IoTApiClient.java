/*
 * Sends requests through the platform's IoTAPIClient with the caller's callback wrapped in a
 * TransitoryCallback, and turns requests and responses into JSON strings for logs and for parsing.
 */
package com.aliyun.alink.business.devicecenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClient;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;

/**
 * The SDK's cloud calls: sent through the platform's API client, each logged with its outcome.
 */
class IoTApiClient {
    static class InstanceHolder {
        private static final IoTApiClient INSTANCE = new IoTApiClient();
    }

    static IoTApiClient getInstance() {
        return InstanceHolder.INSTANCE;
    }

    void send(IoTRequest request, IoTCallback callback) {
        IoTAPIClient.getInstance().send(request, new TransitoryCallback(this, callback));
    }

    String formatRequest(IoTRequest request) {
        return toJson(request);
    }

    String formatResponse(IoTResponse response) {
        return toJson(response);
    }

    String toJson(Object value) {
        // A response is rebuilt field by field from id, code, message and data, the JSON form that
        // CloudEnrolleeCallback parses.
        if (value instanceof IoTResponse) {
            IoTResponse response = (IoTResponse) value;
            JSONObject json = new JSONObject();
            json.put("id", response.getId());
            json.put("code", response.getCode());
            json.put("message", response.getMessage());
            json.put("data", response.getData());
            return json.toJSONString();
        }
        try {
            // A null value, such as a missing response, gives "null"; a value fastjson cannot
            // serialize falls back to its toString.
            return JSON.toJSONString(value);
        } catch (Exception e) {
            return String.valueOf(value);
        }
    }
}
