/*
 * Asks the cloud for the device's cipher, using the product key and device name from the P2P
 * params, through the shared API client. The response goes to a CipherResponseCallback that holds
 * this task, so the callback can reach the same strategy, params and callback. params must be a
 * P2PConfigParams or the casts throw ClassCastException.
 */
package com.aliyun.alink.business.devicecenter;

import com.aliyun.alink.business.devicecenter.config.ProvisionState;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;

import java.util.HashMap;
import java.util.Map;

class CipherRequestTask implements Runnable {

    final P2PConfigStrategy configStrategy;
    final ConfigParams params;
    final ProvisionCallback callback;

    CipherRequestTask(P2PConfigStrategy configStrategy, ConfigParams params, ProvisionCallback callback) {
        this.configStrategy = configStrategy;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void run() {
        Map<String, Object> deviceInfoForCipher = new HashMap<>();
        deviceInfoForCipher.put("productKey", ((P2PConfigParams) params).productKey);
        deviceInfoForCipher.put("deviceName", ((P2PConfigParams) params).deviceName);
        deviceInfoForCipher.put("productId", null);
        deviceInfoForCipher.put("cipherType", null);
        deviceInfoForCipher.put("random", "00000000000000000000000000000000");
        deviceInfoForCipher.put("params", new HashMap<String, Object>());

        IoTRequest getCipherRequest = new IoTRequestBuilder()
                .setApiVersion("1.0.2")
                .setPath("/awss/cipher/get")
                .setAuthType("iotAuth")
                .addParam("deviceInfoForCipher", deviceInfoForCipher).build();
        // The state becomes PREPARED before sending, so the FINISHED set by any response path
        // always comes after it.
        P2PConfigStrategy.setState(configStrategy, ProvisionState.PREPARED);
        IoTApiClient.getInstance().send(getCipherRequest, new CipherResponseCallback(this));

    }
}
