/*
 * Builds a new request on each call, using the iotAuth type, and hands it to the platform client.
 * The answer is relayed through one shared handler bound to the main looper.
 */
package com.zy.mcc.alibitch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClient;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;

import java.io.IOException;
import java.util.Map;

/**
 * Calls of the cloud IoT platform's API (e.g. "/homelink/share/parse/qrCode") through its API client,
 * sent with the signed-in user's IoT token. The answer comes back on the main thread: success for
 * code 200, error for any other code or a failed call.
 */
public class AliRequest {
    /**
     * This is the single shared instance. Its handler is created together with the instance, on
     * the main looper, whatever thread first loads the class.
     */
    public static final AliRequest INSTANCE = new AliRequest();

    private static final int CODE_OK = 200;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void aliRequest(Context context, String path, String apiVersion, Map<String, Object> params,
                           final AliRequestCallBack callBack) {
        IoTRequest request = new IoTRequestBuilder()
                .setPath(path)
                .setApiVersion(apiVersion)
                .setAuthType("iotAuth")
                .setParams(params)
                .build();
        // Both callbacks post to handler, so callBack runs on the main thread whatever thread the
        // client answers on. callBack is used without a null check, so callers must pass one.
        IoTAPIClient.getInstance().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, final Exception e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A transport failure passes the client's own exception through unchanged.
                        callBack.error(e);
                    }
                });
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, final IoTResponse response) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Any code other than 200 becomes an error. For example, code 401 with the
                        // message "expired" reaches error as an IOException reading "401 expired".
                        if (response.getCode() == CODE_OK) {
                            callBack.success(response);
                        } else {
                            callBack.error(new IOException(response.getCode() + " " + response.getMessage()));
                        }
                    }
                });
            }
        });
    }

    public interface AliRequestCallBack {
        void success(IoTResponse response);

        void error(Exception e);
    }
}
