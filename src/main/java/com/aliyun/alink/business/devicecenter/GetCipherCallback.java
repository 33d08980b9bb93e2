/*
 * Receives the server's answer to GetCipherTask's key request. On code 200 with non-empty data,
 * the data string is the AES key. That key and device.random encrypt the Wi-Fi password, and
 * sendSwitchApRequest then gets both the encrypted and the plain password. Every failure path
 * (transport failure, empty key, non-200 code or null response) removes queued message 6, posts
 * message 6 with a SERVER_FAIL error, and traces the result with the device's random and
 * cipherType.
 */
package com.aliyun.alink.business.devicecenter;

import android.text.TextUtils;

import com.aliyun.alink.business.devicecenter.base.DCErrorCode;
import com.aliyun.alink.linksdk.tools.ALog;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;

class GetCipherCallback implements IoTCallback {
    final GetCipherTask task;

    GetCipherCallback(GetCipherTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(IoTRequest ioTRequest, Exception e) {
        ALog.w("AWSS-AlinkPhoneApConfigStrat", "startConfig getCipher onFailure e=" + e);
        // Removing first keeps a message 6 queued earlier from arriving alongside this error.
        this.task.strategy.eventHandler.removeMessages(6);
        this.task.strategy.eventHandler.sendStateMessage(6,
                DCErrorCode.SERVER_FAIL().setMsg("getCipherError:" + e));
        DcTraceHelper.sendTrace("ALP_phoneApGetCipherResult ",
                (new MapBuilder(2)).put("code", "-1").put("subCode",
                        "-1").put("msg", "ApiClientGetCipherFail" + e).put("random",
                        this.task.device.random).put("cipherType",
                        this.task.device.cipherType).getMap());
    }

    @Override
    public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
        // A null response also lands in the else branch, where subCode becomes "0".
        if (ioTResponse != null && ioTResponse.getCode() == 200) {
            // Data is turned into a string with String.valueOf; null data gives a null key, which
            // fails the isEmpty check below.
            String aesKey = ioTResponse.getData() == null ? null : String.valueOf(ioTResponse.getData());
            if (!TextUtils.isEmpty(aesKey)) {
                ALog.d("AWSS-AlinkPhoneApConfigStrat", "switchSsid getCipher onResponse aesKey received.");
                DcTraceHelper.sendTrace("ALP_phoneApGetCipherResult ", (new MapBuilder(2)).put("code", "0").put("subCode",
                        "0").put("msg", "success").put("random", this.task.device.random).put("cipherType",
                        this.task.device.cipherType).getMap());
                // The key is combined with the device's random value, and that same random is also
                // reported in the trace.
                String encryptPwd = PwdCipher.encryptPwdWithKey(this.task.password, this.task.device.random, aesKey);
                // The plain password travels with the encrypted one, together with the task's type
                // and callback.
                this.task.strategy.sendSwitchApRequest(this.task.device, this.task.ssid, encryptPwd, this.task.password,
                        this.task.type, this.task.callback);
            } else {
                ALog.w("AWSS-AlinkPhoneApConfigStrat", "switchSsid getCipher onResponse securityAesKey fail. " +
                        "request=" + IoTApiClient.getInstance().toJson(ioTRequest) + ",response=" +
                        IoTApiClient.getInstance().toJson(ioTResponse));
                // Same cleanup as the other failures: the queued message 6 is dropped and replaced
                // by a server-error message 6.
                this.task.strategy.eventHandler.removeMessages(6);
                this.task.strategy.eventHandler.sendStateMessage(6,
                        DCErrorCode.SERVER_FAIL().setMsg("getCipherAesNull"));
                DcTraceHelper.sendTrace("ALP_phoneApGetCipherResult ", (new MapBuilder(2)).put("code",
                        "-1").put("subCode",
                        "0").put("msg",
                        "getCipherFailAesNull").put("random",
                        this.task.device.random).put("cipherType", this.task.device.cipherType).getMap());
            }
        } else {
            ALog.w("AWSS-AlinkPhoneApConfigStrat", "startConfig getCipher onResponse data null. request=" +
                    IoTApiClient.getInstance().toJson(ioTRequest) + ",response=" +
                    IoTApiClient.getInstance().toJson(ioTResponse));
            this.task.strategy.eventHandler.removeMessages(6);
            this.task.strategy.eventHandler.sendStateMessage(6,
                    DCErrorCode.SERVER_FAIL().setMsg("getCipherserverFail"));
            // subCode carries the server's response code, so non-200 answers can be told apart in
            // traces.
            DcTraceHelper.sendTrace("ALP_phoneApGetCipherResult ",
                    (new MapBuilder(2)).put("code", "-1").put("subCode",
                            ioTResponse == null ? "0" : String.valueOf(ioTResponse.getCode())).put("msg", "getCipherFailServerError").put("random", this.task.device.random).put("cipherType", this.task.device.cipherType).getMap());
        }
    }
}
