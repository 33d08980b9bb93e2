/*
 * Continues an R+ run once RouterInfoManager returns router info. Valid info becomes the registrar
 * in the shared params, and the task goes on to subscribe and enroll; otherwise the run fails with
 * a params error and the state FINISHED.
 */
package com.aliyun.alink.business.devicecenter;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.base.DCErrorCode;
import com.aliyun.alink.business.devicecenter.config.ProvisionState;
import com.aliyun.alink.linksdk.tools.ALog;

class RouterInfoCallback implements RouterInfoListener<DeviceInfo> {
    final RouterApConfigTask task;

    RouterInfoCallback(RouterApConfigTask task) {
        this.task = task;
    }

    @Override
    public void onRouterInfo(boolean isFetched, DeviceInfo data) {
        ALog.w("AWSS-AlinkRouterAPConfigStrategy", "startConfig getRouterInfo success=" + isFetched + ", data=" + data);
        if (isFetched && data != null && data.isValid()) {
            // the router is the registrar; the device to provision stays the one in params
            P2PConfigParams params = (P2PConfigParams) task.params;
            // These writes go into the same params object that the task and the strategy hold, so
            // any later reads see the router as registrar.
            params.regProductKey = data.productKey;
            params.regDeviceName = data.deviceName;
            RouterApConfigTask.startRouterConfig(task, params.toDeviceInfo());
        } else {
            // A failed fetch, null data and data that fails isValid all end here with subcode
            // 60201.
            AppContextHolder.getInstance().notifyResult(
                    new ProvisionParams()
                            .setListener(task.callback)
                            .setSucceeded(false)
                            .setError(DCErrorCode.PARAMS_ERROR().setMsg("regPk&regDn=empty").setSubcode(60201).setExtra(task.routerStrategy.getState()))
            );
            RouterApConfigStrategy.setState(task.routerStrategy, ProvisionState.FINISHED);
        }
    }
}
