// Stand-in for the cloud IoT platform SDK's credential service
// (com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialManage), which can't be had;
// written from its callers in this project.
package com.aliyun.iot.aep.sdk.credential.IotCredentialManager;

import com.aliyun.iot.aep.sdk.credential.data.IoTCredentialData;

public interface IoTCredentialManage {
    /**
     * The signed-in user's IoT credential, or null when nobody is signed in.
     */
    IoTCredentialData getIoTCredential();
}
