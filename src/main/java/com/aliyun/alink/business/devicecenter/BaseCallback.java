package com.aliyun.alink.business.devicecenter;

import com.aliyun.alink.business.devicecenter.base.DCErrorCode;

/**
 * Failure path shared by the SDK's result callbacks.
 */
public interface BaseCallback {
    /**
     * Receives the error that ended the operation.
     */
    void onFailure(DCErrorCode error);
}
