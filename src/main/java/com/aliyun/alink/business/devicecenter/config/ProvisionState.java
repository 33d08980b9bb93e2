/*
 * Stages a provisioning run can be in, IDLE through FINISHED.
 */
package com.aliyun.alink.business.devicecenter.config;

public enum ProvisionState {
    IDLE,
    PREPARING,
    PREPARED,
    STARTED,
    FINISHED
}
