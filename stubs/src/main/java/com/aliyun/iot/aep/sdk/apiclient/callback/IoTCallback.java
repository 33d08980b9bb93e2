// Stand-in for the cloud IoT platform SDK's API callback
// (com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback), which can't be had; written from its
// callers in this project.
package com.aliyun.iot.aep.sdk.apiclient.callback;

import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;

public interface IoTCallback {
    void onFailure(IoTRequest request, Exception e);

    void onResponse(IoTRequest request, IoTResponse response);
}
