// Stand-in for the cloud IoT platform SDK's credential value
// (com.aliyun.iot.aep.sdk.credential.data.IoTCredentialData), which can't be had; written from its
// callers in this project.
package com.aliyun.iot.aep.sdk.credential.data;

public class IoTCredentialData {
    public String iotToken;
}
