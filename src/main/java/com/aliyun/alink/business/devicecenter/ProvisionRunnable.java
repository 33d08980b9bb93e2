package com.aliyun.alink.business.devicecenter;

import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPRequest;

/**
 * Runs a provisioning request on another thread by handing the task's request to the shared
 * ProvisionTaskManager.
 */
class ProvisionRunnable implements Runnable {

    final AlcsCoAPRequest request;

    ProvisionRunnable(DeviceCenterTask deviceCenterTask) {
        // Taken now, as the task's next request replaces deviceCenterTask.request.
        request = deviceCenterTask.request;
    }

    @Override
    public void run() {
        ProvisionTaskManager.getInstance().handle(request);
    }
}
