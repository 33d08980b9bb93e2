package com.aliyun.alink.business.devicecenter;

/**
 * Runs a provisioning request on another thread by handing the task's request to the shared
 * ProvisionTaskManager.
 */
class ProvisionRunnable implements Runnable {

    final DeviceCenterTask target;

    ProvisionRunnable(DeviceCenterTask deviceCenterTask) {
        target = deviceCenterTask;
    }

    @Override
    public void run() {
        ProvisionTaskManager.getInstance().handle(target.request);
    }
}
