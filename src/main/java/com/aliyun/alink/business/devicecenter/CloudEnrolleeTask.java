/*
 * Performs one cloud query for enrollee devices and routes the results back to the discovery
 * listener. Each run builds an IoT API request from the owning chain's params, fixed to the first
 * page of up to 100 entries. It sends that request with a CloudEnrolleeCallback bound to this
 * task. postDevicesFound posts a CloudDeviceFoundNotifier through AppContextHolder, which passes
 * the list to this task's listener.
 */
package com.aliyun.alink.business.devicecenter;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.api.discovery.IDeviceDiscoveryListener;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;

import java.util.List;

class CloudEnrolleeTask implements Runnable {

    final CloudDiscoveryChain chain;
    final IDeviceDiscoveryListener listener;

    CloudEnrolleeTask(CloudDiscoveryChain chain, IDeviceDiscoveryListener listener) {
        this.chain = chain;
        this.listener = listener;
    }

    @Override
    public void run() {
        IoTRequest req = new IoTRequestBuilder()
                                 .setPath("/awss/enrollee/list/get")
                                 .setApiVersion("1.0.2")
                                 .setAuthType("iotAuth")
                                 .setParams(chain.params)
                                 .addParam("pageSize", 100)
                                 .addParam("pageNum", 1)
                                 .build();

        IoTApiClient.getInstance().send(req, new CloudEnrolleeCallback(this));
    }

    final void postDevicesFound(List<DeviceInfo> devices) {
        AppContextHolder.getInstance().post(new CloudDeviceFoundNotifier(this, devices));
    }
}
