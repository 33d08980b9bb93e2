/*
 * Handles the cipher response. On HTTP 200 with a non-empty key, it stores the key on the strategy
 * and in the params as productEncryptKey, then starts provisioning. Every failure path instead
 * reports a failed result with notify off and a SERVER_FAIL error carrying the strategy's extra
 * info, sets the state to FINISHED, and sends a trace. The three failure kinds are a transport
 * failure, a 200 with no key, and a non-200 or null response; they differ only in the error
 * message and the trace subCode.
 */
package com.aliyun.alink.business.devicecenter;

import android.text.TextUtils;

import com.aliyun.alink.business.devicecenter.base.DCErrorCode;
import com.aliyun.alink.business.devicecenter.config.ProvisionState;
import com.aliyun.alink.linksdk.tools.ALog;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;

class CipherResponseCallback implements IoTCallback {

    final CipherRequestTask requestTask;

    CipherResponseCallback(CipherRequestTask requestTask) {
        this.requestTask = requestTask;
    }

    @Override
    public void onFailure(IoTRequest ioTRequest, Exception e) {
        ProvisionParams provisionParams = new ProvisionParams()
                .setListener(requestTask.callback)
                .setSucceeded(false)
                .setNotify(false)
                .setError(DCErrorCode.SERVER_FAIL().setMsg("getCipherError:" + e)
                        .setExtra(requestTask.configStrategy.getExtra()));
        AppContextHolder.getInstance().notifyProvisionResult(provisionParams);
        P2PConfigStrategy.setState(requestTask.configStrategy, ProvisionState.FINISHED);
        DcTraceHelper.sendTrace("ALP_smartConfigGetCipherResult", new MapBuilder<String, String>(2)
                .put("type", "1")
                .put("code", "-1")
                .put("subCode", "-1")
                .put("msg", "getCipherAPiClientOnFail")
                .getMap());
    }

    @Override
    public void onResponse(IoTRequest ioTRequest, IoTResponse response) {
        // Only code 200 counts as success; a null response falls to the else branch.
        if (response != null && response.getCode() == 200) {
            // Null data is kept as null so that the empty check below catches a missing payload.
            requestTask.configStrategy.aesKey = response.getData() == null ? null
                    : String.valueOf(response.getData());
            // TextUtils.isEmpty treats null and "" alike, so both a missing payload and an empty
            // string end up here.
            if (TextUtils.isEmpty(requestTask.configStrategy.aesKey)) {
                ALog.w("AWSS-AlinkP2PConfigStrategy",
                        "startConfig getCipher P2P onResponse securityAesKey fail. " + "request=" + IoTApiClient
                                .getInstance().formatRequest(ioTRequest) + ",response=" + IoTApiClient.getInstance()
                                .formatResponse(response));
                ProvisionParams provisionParams = new ProvisionParams()
                        .setListener(requestTask.callback).setSucceeded(false)
                        .setNotify(false)
                        .setError(DCErrorCode.SERVER_FAIL().setMsg("getCipherP2PAesNull")
                                .setExtra(requestTask.configStrategy.getExtra()));
                AppContextHolder.getInstance().notifyProvisionResult(provisionParams);
                P2PConfigStrategy.setState(requestTask.configStrategy, ProvisionState.FINISHED);
                DcTraceHelper.sendTrace("ALP_smartConfigGetCipherResult", new MapBuilder<String, String>(2)
                        .put("type", "1")
                        .put("code", "-1")
                        .put("subCode", "200")
                        .put("msg", "getCipherP2POnResponseAesKeyNullFail")
                        .getMap());
                // Returning here keeps provisioning from starting without a key.
                return;
            }
            DcTraceHelper.sendTrace("ALP_smartConfigGetCipherResult", new MapBuilder<String, String>(2)
                    .put("type", "1")
                    .put("code", "0")
                    .put("msg", "success")
                    .getMap());
            // The key is copied into the params so that the params passed to startProvision carry
            // it.
            P2PConfigParams  p2PConfigParams = ((P2PConfigParams) requestTask.params);
            p2PConfigParams.productEncryptKey = requestTask.configStrategy.aesKey;

            // 启动配网
            requestTask.configStrategy.startProvision(requestTask.callback, requestTask.params);
        } else {
            ALog.w("AWSS-AlinkP2PConfigStrategy",
                    "startConfig getCipher P2P onResponse data null. " + "request=" + IoTApiClient.getInstance()
                            .formatRequest(ioTRequest) + ",response=" + IoTApiClient
                            .getInstance()
                            .formatResponse(response));
            ProvisionParams provisionParams = new ProvisionParams()
                    .setListener(requestTask.callback)
                    .setSucceeded(false)
                    .setNotify(false)
                    .setError(DCErrorCode.SERVER_FAIL().setMsg("getCipherserverFail")
                            .setExtra(requestTask.configStrategy.getExtra()));
            AppContextHolder.getInstance().notifyProvisionResult(provisionParams);
            P2PConfigStrategy.setState(requestTask.configStrategy, ProvisionState.FINISHED);
            // subCode is the HTTP code, or "0" when the response is null; for example, a 500
            // response gives subCode "500".
            DcTraceHelper.sendTrace("ALP_smartConfigGetCipherResult", new MapBuilder<String, String>(2)
                    .put("type", "1")
                    .put("code", "-1")
                    .put("subCode",
                            response == null ? "0" : String.valueOf(response.getCode()))
                    .put("msg", "getCipherOnResponseFail")
                    .getMap());
        }
    }
}
