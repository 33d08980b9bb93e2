/*
 * Hands a task's payload to the CoapClient singleton's dispatch, on whatever thread executes this
 * Runnable.
 */
package com.aliyun.alink.business.devicecenter;

class DispatchRunnable implements Runnable {

    final DispatchTask task;

    DispatchRunnable(DispatchTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        CoapClient.getInstance().dispatch(task.payload);
    }
}
