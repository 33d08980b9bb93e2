// Stand-in for the cloud IoT platform SDK's API client, which can't be had; written from the callers
// in this project (device center, the app's AliRequest). It POSTs each IoTRequest as JSON
// {"id","version","request":{"apiVer","iotToken"},"params"} to the base URL in the system
// property "iot.api.url" plus the request's path (the back-end stand-in), and reads back
// {"id","code","message","data"}. Callbacks run on a worker thread.
package com.aliyun.iot.aep.sdk.apiclient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialManageImpl;
import com.aliyun.iot.aep.sdk.credential.data.IoTCredentialData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class IoTAPIClient {
    public static final String URL_PROPERTY = "iot.api.url";
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final IoTAPIClient INSTANCE = new IoTAPIClient();

    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "iot-api-client");
        t.setDaemon(true);
        return t;
    });

    public static IoTAPIClient getInstance() {
        return INSTANCE;
    }

    public void send(final IoTRequest request, final IoTCallback callback) {
        executor.execute(() -> {
            IoTResponse response;
            try {
                response = post(request);
            } catch (Exception e) {
                if (callback != null) {
                    callback.onFailure(request, e);
                }
                return;
            }
            if (callback != null) {
                callback.onResponse(request, response);
            }
        });
    }

    /**
     * POSTs the JSON body to the URL and returns the parsed JSON reply.
     */
    public static JSONObject postJson(String url, JSONObject body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.toJSONString().getBytes(UTF8));
            out.close();
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new IOException("HTTP " + status + " from " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            JSONObject reply = JSON.parseObject(new String(bytes.toByteArray(), UTF8));
            if (reply == null) {
                throw new IOException("empty reply from " + url);
            }
            return reply;
        } finally {
            connection.disconnect();
        }
    }

    /**
     * The back-end address for a path, from the system property "iot.api.url".
     */
    public static String urlFor(String path) throws IOException {
        String base = System.getProperty(URL_PROPERTY);
        if (base == null || base.isEmpty()) {
            throw new IOException("no API address: system property " + URL_PROPERTY + " is not set");
        }
        if (base.endsWith("/") && path != null && path.startsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + (path == null ? "" : path);
    }

    private IoTResponse post(IoTRequest request) throws IOException {
        JSONObject inner = new JSONObject();
        inner.put("apiVer", request.getApiVersion());
        if ("iotAuth".equals(request.getAuthType())) {
            IoTCredentialData credential = IoTCredentialManageImpl.getInstance(null).getIoTCredential();
            if (credential != null) {
                inner.put("iotToken", credential.iotToken);
            }
        }
        JSONObject body = new JSONObject();
        body.put("id", UUID.randomUUID().toString());
        body.put("version", "1.0");
        body.put("request", inner);
        body.put("params", request.getParams());
        final JSONObject reply = postJson(urlFor(request.getPath()), body);
        return new IoTResponse() {
            @Override
            public String getId() {
                return reply.getString("id");
            }

            @Override
            public int getCode() {
                return reply.getIntValue("code");
            }

            @Override
            public String getMessage() {
                return reply.getString("message");
            }

            @Override
            public Object getData() {
                return reply.get("data");
            }

            @Override
            public String toString() {
                return reply.toJSONString();
            }
        };
    }
}
