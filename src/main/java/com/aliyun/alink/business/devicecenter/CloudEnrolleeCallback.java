/*
 * Handles the cloud's reply to the enrollee-list request. A successful reply replaces the whole
 * EnrolleeDeviceCache with its list, and each listed enrollee becomes a DeviceInfo carrying its
 * own product key and name plus those of its registrar, all passed to the task together. Failures
 * and non-200 replies are only logged and leave the cache as it was.
 */
package com.aliyun.alink.business.devicecenter;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.channel.http.CloudResponse;
import com.aliyun.alink.business.devicecenter.discover.CloudEnrolleeDeviceModel;
import com.aliyun.alink.business.devicecenter.discover.CloudEnrolleeDeviceWrapper;
import com.aliyun.alink.linksdk.tools.ALog;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the cloud's current enrollee list in the cache and reports its devices, with the
 * registrar that found each.
 */
class CloudEnrolleeCallback implements IoTCallback {
    private static final String TAG = "AWSS-CloudDiscoverChain";

    final CloudEnrolleeTask task;

    CloudEnrolleeCallback(CloudEnrolleeTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(IoTRequest request, Exception e) {
        ALog.w(TAG, "enrollee list onFailure e=" + e);
    }

    @Override
    public void onResponse(IoTRequest request, IoTResponse response) {
        // A null response is no IoTResponse, so formatResponse logs it as "null".
        if (response == null || response.getCode() != 200) {
            ALog.w(TAG, "enrollee list onResponse fail, response=" + IoTApiClient.getInstance().formatResponse(response));
            return;
        }
        CloudResponse<CloudEnrolleeDeviceWrapper> cloudResponse = JSONObject.parseObject(
                IoTApiClient.getInstance().formatResponse(response), new CloudResponseEnrolleeType(this).getType());
        List<CloudEnrolleeDeviceModel> models = cloudResponse == null || cloudResponse.data == null ? null : cloudResponse.data.data;
        // Cleared before the update, so an empty or missing list also removes enrollees from an
        // earlier reply.
        EnrolleeDeviceCache.getInstance().clearCache();
        EnrolleeDeviceCache.getInstance().updateCache(models);
        if (models == null || models.isEmpty()) {
            return;
        }
        List<DeviceInfo> devices = new ArrayList<>();
        for (CloudEnrolleeDeviceModel model : models) {
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.productKey = model.enrolleeProductKey;
            deviceInfo.deviceName = model.enrolleeDeviceName;
            deviceInfo.regProductKey = model.regProductKey;
            deviceInfo.regDeviceName = model.regDeviceName;
            devices.add(deviceInfo);
        }
        // Called once per reply with all devices, and only when the list is non-empty.
        task.postDevicesFound(devices);
    }
}
