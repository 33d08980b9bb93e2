/*
 * Callback contract that adds a success hook receiving the provisioned DeviceInfo.
 */
package com.aliyun.alink.business.devicecenter;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;

public interface ProvisionCallback extends BaseCallback {
    void onSuccess(DeviceInfo deviceInfo);
}
