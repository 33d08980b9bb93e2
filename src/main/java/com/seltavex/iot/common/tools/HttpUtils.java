/*
 * Builds JSON request bodies for the service obtained from KernerlFactory and reports request
 * failures to the user. getRequestBody adds the app key and a timestamp, signs the payload with
 * the app secret and returns a copy that carries the signature. getSpecialRequestBody sends the
 * JSON unchanged and unsigned. dealError turns a failure into a toast.
 */
package com.seltavex.iot.common.tools;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.seltavex.iot.common.CommonSdk;
import com.seltavex.iot.common.api.KernerlFactory;
import com.seltavex.iot.common.api.KernerlService;

import java.net.SocketTimeoutException;
import java.util.Iterator;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HttpUtils {
    /**
     * Created once, when the class first loads.
     */
    public static final KernerlService mService = KernerlFactory.getKernerlApi();

    public static RequestBody getSpecialRequestBody(JSONObject jsonObject) {
        String value = jsonObject.toJSONString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        return requestBody;
    }

    public static RequestBody getRequestBody(JSONObject jsonObject) {
        // These fields are written into the caller's own object, so it stays changed after the
        // call.
        jsonObject.put("appKey", CommonSdk.app_key);
        jsonObject.put("timestamp", SignTools.getTimeStamp());
        // Signing comes after both fields are added, so they are covered, and before sign exists,
        // so sign is not part of its own input.
        String sign = SignTools.getSign(jsonObject, CommonSdk.app_secret);
        JSONObject jsonObject1 = new JSONObject();
        Set<String> keySet = jsonObject.keySet();
        Iterator<String> iterator = keySet.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            jsonObject1.put(key, jsonObject.get(key));
        }
        // Only the copy gets the sign; the caller's object never holds it.
        jsonObject1.put("sign", sign);
        String value = jsonObject1.toString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject1.toString());
        return requestBody;
    }

    public static void dealError(Throwable t, Context context) {
        // A timeout gets its own toast. Any other error, including null, gets the generic network
        // toast and logs its message when there is one.
        if (t instanceof java.net.SocketTimeoutException) {//连接超时
            ToastUtils.showLong("连接超时");
        } else {
            ToastUtils.showLong("网络异常");
            if (t != null && t.getMessage() != null) {
                LogUtils.i("Error=" + t.getMessage().toString());
            }
        }
    }
}
