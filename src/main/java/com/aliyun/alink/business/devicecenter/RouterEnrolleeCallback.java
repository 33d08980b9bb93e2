/*
 * Handles the cloud's reply to the enrollee request that RouterApConfigTask sends. A 200 response
 * moves the strategy to STARTED, so the run goes on waiting for the device to report over CoAP. A
 * transport failure or any other response reports a SERVER_FAIL result, sets FINISHED and sends a
 * trace with the failure codes.
 */
package com.aliyun.alink.business.devicecenter;

import com.aliyun.alink.business.devicecenter.base.DCErrorCode;
import com.aliyun.alink.business.devicecenter.config.ProvisionState;
import com.aliyun.alink.linksdk.tools.ALog;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;

class RouterEnrolleeCallback implements IoTCallback {
    final RouterApConfigTask task;

    RouterEnrolleeCallback(RouterApConfigTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(IoTRequest request, Exception e) {
        // The error extra is the state before this callback changes it, which is PREPARED unless
        // something changed it after the request was sent. setNotify(false) is passed on to
        // ProvisionParams.
        AppContextHolder.getInstance().notifyResult(
                new ProvisionParams()
                        .setNotify(false)
                        .setListener(task.callback)
                        .setSucceeded(false)
                        .setError(DCErrorCode.SERVER_FAIL().setMsg("RapiClientFail").setExtra(task.routerStrategy.getState()))
        );
        // Only the state changes here; the CoAP handler and the subscription stay registered until
        // cancel runs.
        RouterApConfigStrategy.setState(task.routerStrategy, ProvisionState.FINISHED);
        DcTraceHelper.sendTrace("ALP_routerRequestEnrolleeResult", new MapBuilder(2).
                put("code", "-1").put("subCode", "-1").put("msg", "apiClient onFail").getMap());
    }

    @Override
    public void onResponse(IoTRequest request, IoTResponse ioTResponse) {
        // A null response counts as a failure, the same as any non-200 code.
        if (ioTResponse != null && ioTResponse.getCode() == 200) {
            ALog.i("AWSS-AlinkRouterAPConfigStrategy", "RAP requestEnrollee success");
            RouterApConfigStrategy.setState(task.routerStrategy, ProvisionState.STARTED);
            DcTraceHelper.sendTrace("ALP_routerRequestEnrolleeResult", new MapBuilder(2)
                    .put("code", "0").put("msg", "success").getMap());
        } else {
            ALog.w("AWSS-AlinkRouterAPConfigStrategy", "routerRequestEnrolleeFail request="
                    + IoTApiClient.getInstance().toJson(request) + ",response=" + IoTApiClient.getInstance().toJson(ioTResponse));
            AppContextHolder.getInstance().notifyResult(
                    new ProvisionParams()
                            .setNotify(false)
                            .setListener(task.callback)
                            .setSucceeded(false)
                            .setError(DCErrorCode.SERVER_FAIL().setMsg("RonResponseFail").setExtra(task.routerStrategy.getState()))
            );
            RouterApConfigStrategy.setState(task.routerStrategy, ProvisionState.FINISHED);
            DcTraceHelper.sendTrace("ALP_routerRequestEnrolleeResult", new MapBuilder(2)
                    .put("code", "-1")
                    .put("subCode", ioTResponse == null ? "0" : String.valueOf(ioTResponse.getCode()))
                    .put("msg", "routerRequestEnrolleeFail").getMap());
        }
    }

}
