/*
 * Wraps an IoTCallback. Each failure or response is logged with the client's request and response
 * formatting, then passed unchanged to the wrapped callback, which may be null.
 */
package com.aliyun.alink.business.devicecenter;

import com.aliyun.alink.linksdk.tools.ALog;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;

class TransitoryCallback implements IoTCallback {

    final IoTApiClient client;
    final IoTCallback callback;

    TransitoryCallback(IoTApiClient client, IoTCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onFailure(IoTRequest ioTRequest, Exception e) {
        // The log is written before forwarding, so it exists even if the wrapped callback throws.
        ALog.w("AWSS-TransitoryClient", "onFailure request=" + client.formatRequest(ioTRequest) + ",e=" + e);
        if (null != callback) {
            callback.onFailure(ioTRequest, e);
        }
    }

    @Override
    public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
        ALog.llog((byte) 2, "AWSS-TransitoryClient", "onResponse request=" + client.formatRequest(ioTRequest) + ",response=" + client.formatResponse(ioTResponse));
        // With a null callback the response is only logged.
        if (null != callback) {
            callback.onResponse(ioTRequest, ioTResponse);
        }
    }
}
