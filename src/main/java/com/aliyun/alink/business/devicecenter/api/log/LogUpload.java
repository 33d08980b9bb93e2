/*
 * Sends device log entries to the cloud over the persistent MQTT connection held by ConnectSDK.
 * realTimeUpload wraps one entry in a thing.log.post request and publishes it on a topic built
 * from the connection's productKey and deviceName. shouldSubscribeAgain links successive calls: it
 * is set to true while the connection is down or after a reply whose code is not "200", and
 * cleared after a "200" reply, and it decides whether the next publish is sent as RPC. fileUpload
 * only validates the connection and logs that it is unsupported. upload publishes a
 * thing.log.upload request for a given uploadId.
 */
package com.aliyun.alink.business.devicecenter.api.log;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.aliyun.alink.linksdk.cmp.api.ConnectSDK;
import com.aliyun.alink.linksdk.cmp.connect.channel.MqttPublishRequest;
import com.aliyun.alink.linksdk.cmp.connect.channel.PersistentConnectInfo;
import com.aliyun.alink.linksdk.cmp.core.base.ARequest;
import com.aliyun.alink.linksdk.cmp.core.base.AConnectInfo;
import com.aliyun.alink.linksdk.cmp.core.base.AResponse;
import com.aliyun.alink.linksdk.cmp.core.base.ConnectState;
import com.aliyun.alink.linksdk.cmp.core.listener.IConnectSendListener;
import com.aliyun.alink.linksdk.tools.AError;
import com.aliyun.alink.linksdk.tools.log.ILogUpload;
import com.aliyun.alink.linksdk.tools.log.LogHelper;
import com.aliyun.alink.linksdk.tools.log.Request;
import com.aliyun.alink.linksdk.tools.log.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogUpload implements ILogUpload {
    private static final String TAG = "AWSS-LogUpload";

    /**
     * Templates are filled by literal String.replace, so productKey a1 and deviceName d1 give
     * /sys/a1/d1/thing/log/post.
     */
    private String TOPIC_REAL_TIME_LOG_UPLOAD = "/sys/{productKey}/{deviceName}/thing/log/post";
    private String TOPIC_REAL_TIME_LOG_UPLOAD_REPLY = "/sys/{productKey}/{deviceName}/thing/log/post_reply";

    private String TOPIC_LOG_FILE_CREATE = "/sys/{productKey}/{deviceName}/thing/log/create";
    private String TOPIC_LOG_FILE_CREATE_REPLY = "/sys/{productKey}/{deviceName}/thing/log/create_reply";
    private String TOPIC_LOG_FILE_UPLOAD = "/sys/{productKey}/{deviceName}/thing/log/upload";
    private String TOPIC_LOG_FILE_UPLOAD_REPLY = "/sys/{productKey}/{deviceName}/thing/log/upload_reply";
    /**
     * Connection info stored by realTimeUpload and fileUpload and read by LogFileCreateListener.
     * It is stored before the key check, so it can hold empty keys.
     */
    PersistentConnectInfo info = null;
    /**
     * Copied into isRPC on the next real-time publish. It starts true, so the first publish is
     * sent as RPC.
     */
    boolean shouldSubscribeAgain = true;

    @Override
    public void realTimeUpload(int priority, String tag, String text) {
        // Nothing is sent while the connection is down. Setting the flag makes the first publish
        // after reconnecting go as RPC again.
        if (ConnectSDK.getInstance().getConnectState(ConnectSDK.getInstance().getPersistentConnectId()) != ConnectState.CONNECTED) {
            shouldSubscribeAgain = true;
            return;
        }
        AConnectInfo aConnectInfo = ConnectSDK.getInstance().getConnectInfo(ConnectSDK.getInstance().getPersistentConnectId());


        // Only a PersistentConnectInfo carries the productKey and deviceName the topics are built
        // from.
        if (aConnectInfo == null || !(aConnectInfo instanceof PersistentConnectInfo)) {
            Log.e(TAG, "realTimeUpload connectInfo error. connectionInfo=" + aConnectInfo);
            return;
        }

        info = (PersistentConnectInfo) aConnectInfo;
        if (TextUtils.isEmpty(info.productKey) ||
                TextUtils.isEmpty(info.deviceName)) {
            Log.e(TAG, "realTimeUpload connectionInfo pk or dn empty.");
            return;
        }
        // One entry holds an epoch-millis timestamp, the level from
        // LogHelper.getLogLevel(priority), the tag as module and the text.
        Map params = new HashMap();
        params.put("timestamp", System.currentTimeMillis());
        params.put("logLevel", LogHelper.getLogLevel(priority));
        params.put("module", tag);
        params.put("logContent", text);

        // thing.log.post takes a list of entries. Here it always holds exactly one.
        List<Map> list = new ArrayList<>();
        list.add(params);

        Request<List<Map>> request = new Request.Builder<List<Map>>()
                .method("thing.log.post")
                .version("1.0")
                .params(list)
                .build();

        MqttPublishRequest mqttPublishRequest = new MqttPublishRequest();
        mqttPublishRequest.topic = TOPIC_REAL_TIME_LOG_UPLOAD
                .replace("{productKey}", info.productKey)
                .replace("{deviceName}", info.deviceName);
        mqttPublishRequest.replyTopic = TOPIC_REAL_TIME_LOG_UPLOAD_REPLY
                .replace("{productKey}", info.productKey)
                .replace("{deviceName}", info.deviceName);
        // For example, the first call publishes as RPC. If its reply code is "200", later calls
        // publish without RPC until a non-"200" reply or a disconnect sets the flag again.
        mqttPublishRequest.isRPC = shouldSubscribeAgain;
        mqttPublishRequest.payloadObj = request.toString();


        ConnectSDK.getInstance().send(mqttPublishRequest, new IConnectSendListener() {
            @Override
            public void onResponse(ARequest aRequest, AResponse aResponse) {
                Log.d(TAG, "onResponse() called with: aRequest = [" + aRequest + "], aResponse = [" + (aResponse == null ? "null" : aResponse.data) + "]");
                try {
                    // A null response or null data leaves the flag unchanged.
                    if (aResponse != null && aResponse.getData() != null) {
                        // Only the code field is read, and it is compared as the string "200". A
                        // parse error is printed and leaves the flag unchanged.
                        Response<String> response = JSON.parseObject(aResponse.getData().toString(), new TypeReference<Response<Object>>() {
                        }.getType());
                        if ("200".equals(response.code)) {
                            shouldSubscribeAgain = false;
                        } else {
                            shouldSubscribeAgain = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(ARequest aRequest, AError aError) {
                // A send failure is only logged and does not touch the flag.
                String err = aError == null ? "null" : ("[code=" + aError.getCode() + ",subCode=" + aError.getSubCode() + ",msg=" + aError.getMsg() + ",subMsg=" + aError.getSubMsg() + "]");
                Log.w(TAG, "onFailure() called with: aRequest = [" + aRequest + "], aError = " + err);
            }
        });
    }

    @Override
    public void fileUpload(String fileName, String iLogUploadListener) {
        AConnectInfo aConnectInfo = ConnectSDK.getInstance().getConnectInfo(ConnectSDK.getInstance().getPersistentConnectId());
        if (aConnectInfo == null || !(aConnectInfo instanceof PersistentConnectInfo)) {
            Log.e(TAG, "fileUpload connection not available or connectInfo error. connectionInfo=" + aConnectInfo);
            return;
        }
        info = (PersistentConnectInfo) aConnectInfo;
        if (TextUtils.isEmpty(info.productKey) ||
                TextUtils.isEmpty(info.deviceName)) {
            Log.e(TAG, "fileUpload connectionInfo pk or dn empty.");
            return;
        }
        Log.e(TAG, "fileUpload unsupport.");
    }

    /**
     * Called by LogFileCreateListener once a create reply supplies the uploadId. The keys come as
     * arguments, not from info.
     */
    final void upload(File request, String uploadId, String productKey, String deviceName) {

        Map params = new HashMap();
        params.put("uploadId", uploadId);
        // The slice number is always the string "1".
        params.put("currentSliceNum", "1");

        Request<Map> uploadRequest = new Request.Builder<Map>()
                .version("1.0")
                .method("thing.log.upload")
                .params(params)
                .build();
        MqttPublishRequest mqttPublishRequest = new MqttPublishRequest();
        mqttPublishRequest.topic = TOPIC_LOG_FILE_UPLOAD
                .replace("{productKey}", productKey)
                .replace("{deviceName}", deviceName);
        mqttPublishRequest.replyTopic = TOPIC_LOG_FILE_UPLOAD_REPLY
                .replace("{productKey}", productKey)
                .replace("{deviceName}", deviceName);
        // This request always goes as RPC with upload_reply as its reply topic, unlike
        // realTimeUpload, which depends on the flag.
        mqttPublishRequest.isRPC = true;
        mqttPublishRequest.payloadObj = uploadRequest.toString();

        // Replies and failures are only logged, and nothing is passed back to the caller.
        ConnectSDK.getInstance().send(mqttPublishRequest, new IConnectSendListener() {
            @Override
            public void onResponse(ARequest aRequest, AResponse aResponse) {
                Log.d(TAG, "onResponse() called with: aRequest = [" + aRequest + "], aResponse = [" + aResponse + "]");
            }

            @Override
            public void onFailure(ARequest aRequest, AError aError) {
                Log.d(TAG, "onFailure() called with: aRequest = [" + aRequest + "], aError = [" + aError + "]");
            }
        });
    }


}
