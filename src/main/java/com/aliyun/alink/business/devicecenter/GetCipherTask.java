/*
 * Encrypts the Wi-Fi password according to the device's cipher type string and hands the result to
 * strategy.sendSwitchApRequest. Types "1" and "2" are encrypted locally and sent at once. Types
 * "3", "4" and "5" fetch a key from /awss/cipher/get, and the flow continues asynchronously in
 * GetCipherCallback. Any other type, including null or empty, sends the password unencrypted. An
 * exception in the try block posts message 6 with SDK_ERROR instead of sending.
 */
package com.aliyun.alink.business.devicecenter;

import android.text.TextUtils;

import com.aliyun.alink.business.devicecenter.api.hotspot.LocalDevice;
import com.aliyun.alink.business.devicecenter.base.DCErrorCode;
import com.aliyun.alink.linksdk.tools.ALog;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;

import java.util.HashMap;
import java.util.Map;

class GetCipherTask implements Runnable {
    final PhoneApConfigStrategy strategy;
    final String type;
    final String password;
    final LocalDevice device;
    final String ssid;
    final PhoneApConfigStrategy.ApConfigCallback callback;

    GetCipherTask(PhoneApConfigStrategy strategy, String type, String password, LocalDevice device, String ssid, PhoneApConfigStrategy.ApConfigCallback callback) {
        this.strategy = strategy;
        this.type = type;
        this.password = password;
        this.device = device;
        this.ssid = ssid;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // Calling equals on the literal is null-safe, so a null type simply falls through.
            if ("1".equals(this.type)) {
                String encryptPwd = PwdCipher.encryptPwdType1(this.password);
                this.strategy.sendSwitchApRequest(this.device, this.ssid, encryptPwd, this.password, this.type,
                        this.callback);
                return;
            }

            if ("2".equals(this.type)) {
                String encryptPwd = PwdCipher.encryptPwdType2(this.password);
                this.strategy.sendSwitchApRequest(this.device, this.ssid, encryptPwd, this.password, this.type,
                        this.callback);
                return;
            }

            // types 3, 4 and 5 need a key fetched from the server first
            if (!TextUtils.isEmpty(this.type) && this.type.matches("3|4|5")) {
                Map deviceInfoMap = new HashMap();
                deviceInfoMap.put("productKey", this.device.productKey);
                deviceInfoMap.put("deviceName", this.device.deviceName);
                deviceInfoMap.put("productId", null);
                deviceInfoMap.put("cipherType", this.device.cipherType);
                deviceInfoMap.put("random", this.device.random);
                deviceInfoMap.put("params", new HashMap());
                // The request carries the device identity plus random and cipherType, and the
                // server derives the key from these.
                IoTRequest getCipherRequest =
                        (new IoTRequestBuilder()).setApiVersion("1.0.2").setPath("/awss/cipher/get").
                                setAuthType("iotAuth").addParam("deviceInfoForCipher", deviceInfoMap).build();
                DcTraceHelper.sendTrace("ALP_phoneApGetCipherStart", (new MapBuilder(2)).put("random",
                        this.device.random).put("cipherType", this.device.cipherType).getMap());
                // Returning here defers the switch request to GetCipherCallback once the server
                // answers.
                IoTApiClient.getInstance().send(getCipherRequest, new GetCipherCallback(this));
                return;
            }
        } catch (Exception e) {
            ALog.w("AWSS-AlinkPhoneApConfigStrat", "AlinkAESHelper.encryptPWD error, e=" + e);
            this.strategy.eventHandler.removeMessages(6);
            this.strategy.eventHandler.sendStateMessage(6,
                    DCErrorCode.SDK_ERROR().setMsg("getCipherAesNull"));
            return;
        }

        // Fallback for unknown types: the same password string is passed as both the encrypted and
        // the plain argument.
        this.strategy.sendSwitchApRequest(this.device, this.ssid, this.password, this.password, this.type,
                this.callback);
    }
}
