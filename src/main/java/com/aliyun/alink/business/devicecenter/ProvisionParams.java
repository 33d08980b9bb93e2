/*
 * Mutable holder for one provisioning outcome: listener, success flag, session params, error and
 * device info. Every setter returns this, so calls chain, as in new
 * ProvisionParams().setSucceeded(false).setError(err). All fields are public and start null or
 * false, except notify, which starts true.
 */
package com.aliyun.alink.business.devicecenter;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.base.DCErrorCode;

public class ProvisionParams {
    public ProvisionCallback listener = null;
    public boolean succeeded = false;
    /**
     * No setter exists for session, so it is assigned directly.
     */
    public ConfigParams session = null;
    public DCErrorCode error = null;
    public DeviceInfo deviceInfo = null;
    public boolean notify = true;

    public ProvisionParams setSucceeded(boolean succeeded) {
        this.succeeded = succeeded;
        return this;
    }

    public ProvisionParams setError(DCErrorCode error) {
        this.error = error;
        return this;
    }

    public ProvisionParams setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
        return this;
    }

    public ProvisionParams setListener(ProvisionCallback listener) {
        this.listener = listener;
        return this;
    }

    public ProvisionParams setNotify(boolean notify) {
        this.notify = notify;
        return this;
    }
}
