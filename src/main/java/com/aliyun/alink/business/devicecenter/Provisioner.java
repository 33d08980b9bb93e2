/*
 * Contract for one provisioning strategy: start it with a callback and params, cancel it, and
 * report its ProvisionState.
 */
package com.aliyun.alink.business.devicecenter;

import com.aliyun.alink.business.devicecenter.config.ProvisionState;

public interface Provisioner {
    void start(ProvisionCallback callback, ConfigParams params) throws Exception;

    void cancel();

    ProvisionState getState();
}
