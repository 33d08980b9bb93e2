// Stand-in for the cloud IoT platform SDK's API reply
// (com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse), which can't be had; written from its
// callers in this project: the back end's "code", "message" and "data".
package com.aliyun.iot.aep.sdk.apiclient.callback;

public interface IoTResponse {
    String getId();

    int getCode();

    String getMessage();

    Object getData();
}
