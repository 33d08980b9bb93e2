/*
 * Executor job for one R+ run. It first makes sure the params name the router that will act as
 * registrar, either using them as given or fetching router info through RouterInfoCallback. It
 * then subscribes to router events and sends the cloud enrollee request, whose reply
 * RouterEnrolleeCallback handles.
 */
package com.aliyun.alink.business.devicecenter;

import android.text.TextUtils;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.config.ProvisionState;
import com.aliyun.alink.linksdk.tools.ALog;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;

class RouterApConfigTask implements Runnable {
    final RouterApConfigStrategy routerStrategy;
    final ConfigParams params;
    final ProvisionCallback callback;

    RouterApConfigTask(RouterApConfigStrategy routerStrategy, ConfigParams params, ProvisionCallback callback) {
        this.routerStrategy = routerStrategy;
        this.params = params;
        this.callback = callback;
    }

    /**
     * Static bridge so that RouterInfoCallback can resume the private start path once router info
     * arrives.
     */
    static void startRouterConfig(RouterApConfigTask task, DeviceInfo routerInfo) {
        task.startRouterConfig(routerInfo);
    }

    @Override
    public void run() {
        // Both reg fields must be set to skip the lookup; if only one of them is set, the router
        // info is fetched.
        if (!TextUtils.isEmpty(((P2PConfigParams) params).regProductKey)
                && !TextUtils.isEmpty(((P2PConfigParams) params).regDeviceName)) {
            ALog.w("AWSS-AlinkRouterAPConfigStrategy", "startConfig RAP use use set device info.");
            startRouterConfig(((P2PConfigParams) params).toDeviceInfo());
        } else {
            ALog.i("AWSS-AlinkRouterAPConfigStrategy", "startConfig RAP get router device info first.");
            // Returns without waiting; the run continues in RouterInfoCallback.
            fetchRouterInfo(new RouterInfoCallback(RouterApConfigTask.this));
        }
    }

    /**
     * Each step has its own try block, so a failed subscription still lets the enrollee request go
     * out, and neither exception reaches the executor.
     */
    private void startRouterConfig(DeviceInfo routerInfo) {
        try {
            RouterApConfigStrategy.subscribeRouterEvent(routerStrategy, routerInfo);
        } catch (Exception e) {
            ALog.w("AWSS-AlinkRouterAPConfigStrategy", "startRouterConfig subcribeRouterEvent exception=" + e);
        }
        try {
            requestEnrollee(routerInfo);
        } catch (Exception e) {
            ALog.w("AWSS-AlinkRouterAPConfigStrategy", "startRouterConfig requestEnrollee exception=" + e);
        }
    }

    /**
     * 调用注册配网接口
     *
     * @param routerDeviceInfo 路由器信息
     */
    private void requestEnrollee(DeviceInfo routerDeviceInfo) {
        ALog.d("AWSS-AlinkRouterAPConfigStrategy", "startConfig requestEnrollee data=" + routerDeviceInfo);
        // 构造请求
        IoTRequest ioTRequest = new IoTRequestBuilder()
                .setApiVersion("1.0.2")
                .setPath("/awss/enrollee/connect")
                .setAuthType("iotAuth")
                .addParam("regDeviceName", routerDeviceInfo.regDeviceName)
                .addParam("regProductKey", routerDeviceInfo.regProductKey)
                .addParam("enrolleeDeviceName", routerDeviceInfo.deviceName)
                .addParam("enrolleeProductKey", routerDeviceInfo.productKey)
                .build();
        // PREPARED is set before send because the callback may run first, and setting it
        // afterwards would then overwrite the STARTED or FINISHED state the callback chose.
        RouterApConfigStrategy.setState(routerStrategy, ProvisionState.PREPARED);
        IoTApiClient.getInstance().send(ioTRequest, new RouterEnrolleeCallback(RouterApConfigTask.this));
    }

    private void fetchRouterInfo(RouterInfoListener<DeviceInfo> listener) {
        ALog.d("AWSS-AlinkRouterAPConfigStrategy", "startConfig getRouterInfo");
        RouterInfoManager.getInstance().getRouterInfo(listener);
    }
}
