/*
 * Sends account requests through the NetworkManager wrapper over OkHttp and turns each reply into
 * one IAccountListener callback. POST, DELETE and GET use string callbacks that sort the outcome:
 * transport errors go to onHttpError; an empty or unparseable body, HTTP 403 or a non-success
 * retCode goes to onResponseFailed; retCode 00000 hands the raw body to onResponseSuccess. The
 * picture request uses a byte callback and passes the bytes on unparsed. Each method chooses its
 * client from the ReqModel timeout.
 */
package com.galdarix.uhome.account.request;

import com.alibaba.fastjson.JSON;
import com.galdarix.library.common.logger.uSDKLogger;
import okhttp3.Response;
import com.galdarix.library.okhttp.api.BytesCallback;
import com.galdarix.library.okhttp.api.NetworkManager;
import com.galdarix.library.okhttp.api.StringCallback;
import com.galdarix.uhome.account.api.Const;
import com.galdarix.uhome.account.api.interfaces.IAccountListener;
import com.galdarix.uhome.account.api.interfaces.IRequest;
import com.galdarix.uhome.account.util.FormValidator;
import com.galdarix.uhome.account.model.ReqModel;
import com.galdarix.uhome.account.model.RespCommonModel;
import com.galdarix.uhome.account.model.RespModel;
import com.galdarix.uhome.account.service.AccountManager;

import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequestImpl implements IRequest {

    /**
     * Used when the ReqModel timeout is 0, meaning no timeout was set: 60 seconds.
     */
    private NetworkManager defaultClient = NetworkManager.getNewClient(60, TimeUnit.SECONDS);
    /**
     * Reused for a timeout of exactly 15, so that common value does not build a new client on each
     * call.
     */
    private NetworkManager shortClient = NetworkManager.getNewClient(15, TimeUnit.SECONDS);

    @Override
    public void httpsPost(ReqModel reqModel, final IAccountListener layer) {
        StringCallback callback = new StringCallback() {
            @Override
            public void onResponse(Response response, Object o) {
                handleResponse(response, (String) o);
            }

            @Override
            public void onError(Response response, Exception e) {

                uSDKLogger.d("http onError:" + e.getMessage());
                RespCommonModel model = new RespCommonModel();
                if (e != null && e.getCause() != null && e.getCause() instanceof SocketTimeoutException) {

                    model.setRetCode(Const.ERR_USDK_NO_CONNECTION + "");
                    model.setRetInfo("无网络连接或网络连接超时");

                    layer.onHttpError(model);
                } else {
                    model.setRetCode(Const.ERR_USDK_OTHER + "");
                    model.setRetInfo(e == null ? "网络错误" : e.getMessage());
                    layer.onHttpError(model);
                }

            }

            // Steps run in a fixed order: empty check, parse, code remap, 403 check, token
            // capture, then the success or failure decision. A 403 whose body cannot be parsed
            // therefore reports -10002, not the body's codes.
            public void handleResponse(Response response, String body) {

                // An empty body is caught before parsing, so parseObject is never given "".
                if (body == null || body.equals("")) {

                    RespCommonModel localResponseModel = new RespCommonModel();
                    localResponseModel.setRetCode(Const.ERR_USDK_INVALID_RESP + "");
                    localResponseModel.setRetInfo("云平台应答数据异常");
                    layer.onResponseFailed(localResponseModel);
                    return;
                }

                uSDKLogger.d("response:" + body);

                RespModel respModel;
                try {
                    // fastjson failures are caught as RuntimeException and turned into null, so a
                    // malformed body and a null parse result are both reported as -10002.
                    respModel = JSON.parseObject(body, RespModel.class);
                } catch (RuntimeException e) {
                    respModel = null;
                }
                if (respModel == null) {
                    RespCommonModel invalidModel = new RespCommonModel();
                    invalidModel.setRetCode(Const.ERR_USDK_INVALID_RESP + "");
                    invalidModel.setRetInfo("云平台应答数据异常");
                    layer.onResponseFailed(invalidModel);
                    return;
                }

                // Captured before the remap below, so the success test at the end sees the code
                // exactly as the server sent it.
                String respCode = respModel.getRetCode();

                if (Const.RETCODE_INVALID_PARAM_HAIER.equals(respCode)) {
                    respModel.setRetCode(Const.RETCODE_INVALID_PARAM);
                }

                if (response != null && Const.ERR_NERWORK_FORBIDDEN == response.code()) {
                    RespCommonModel httpErrorModel = new RespCommonModel();
                    try {
                        // Both fields are read before either is set. If retInfo is missing,
                        // JSONException skips both setters, so a body like {"retCode":"A1"}
                        // produces a model with neither field set.
                        JSONObject obj = new JSONObject(body);
                        String code = obj.getString("retCode");
                        String info = obj.getString("retInfo");
                        httpErrorModel.setRetCode(code);
                        httpErrorModel.setRetInfo(info);

                    } catch (JSONException e) {
                    }
                    layer.onResponseFailed(httpErrorModel);
                    return;
                }
                if (response != null) {
                    // The token is taken from the header of the network response, not from the
                    // body.
                    String accessToken = response.networkResponse().header("accessToken");
                    respModel.setAccessToken(accessToken);

                    // Only POST stores a non-empty token in the AccountManager singleton; DELETE
                    // and GET only put it on the parsed model.
                    if (!FormValidator.isEmpty((Object) accessToken)) {
                        uSDKLogger.d("set token:" + accessToken);
                        AccountManager.getInstance().setAccessToken(accessToken);
                    }
                }

                if (Const.RETCODE_SUCCESS.equals(respCode)) {
                    // On success the listener gets the raw JSON string, not the parsed model, and
                    // has to parse it itself.
                    layer.onResponseSuccess(body);
                } else {
                    RespCommonModel responseModel = new RespCommonModel();
                    try {
                        // Same read-both-then-set pattern as the 403 branch: if either field is
                        // missing, the model keeps neither value.
                        JSONObject obj = new JSONObject(body);
                        String code = obj.getString("retCode");
                        String info = obj.getString("retInfo");
                        responseModel.setRetCode(code);
                        responseModel.setRetInfo(info);

                    } catch (JSONException e) {
                    }
                    layer.onResponseFailed(responseModel);

                }

            }
        };

        String url = reqModel.getUrl();
        String bodys = reqModel.getBodys();
        Map<String, String> headers = reqModel.getHeaders();
        uSDKLogger.d("uAccount post url:" + url);
        uSDKLogger.d("uAccount post headers:" + headers);
        uSDKLogger.d("uAccount post bodys:" + bodys);
        long timeout = reqModel.getTimeout();
        // Picks a client from the timeout in seconds: 0 uses the 60-second client, 15 the
        // 15-second client, and any other value, for example 30, builds a new 30-second client for
        // this one call.
        if (timeout == 0) {
            defaultClient.postJson(url, headers, bodys, callback);
        } else if (timeout == 15) {
            shortClient.postJson(url, headers, bodys, callback);
        } else {
            NetworkManager.getNewClient(timeout, TimeUnit.SECONDS).postJson(url, headers, bodys, callback);

        }

    }

    @Override
    public void httpsDelete(ReqModel reqModel, final IAccountListener layer) {
        StringCallback callback = new StringCallback() {
            @Override
            public void onResponse(Response response, Object o) {
                handleResponse(response, (String) o);
            }

            @Override
            public void onError(Response response, Exception e) {
                uSDKLogger.d("http onError:" + e.getMessage());
                RespCommonModel model = new RespCommonModel();
                // A null cause makes instanceof false, so it falls through to the generic "-10000"
                // branch.
                if (e != null && e.getCause() instanceof SocketTimeoutException) {

                    model.setRetCode(Const.ERR_USDK_NO_CONNECTION + "");
                    model.setRetInfo("无网络连接或网络连接超时");

                    layer.onHttpError(model);
                } else {
                    model.setRetCode(Const.ERR_USDK_OTHER + "");
                    model.setRetInfo(e == null ? "网络错误" : e.getMessage());
                    layer.onHttpError(model);
                }

            }

            public void handleResponse(Response response, String body) {

                if (body == null || body.equals("")) {

                    RespCommonModel localResponseModel = new RespCommonModel();
                    localResponseModel.setRetCode(Const.ERR_USDK_INVALID_RESP + "");
                    localResponseModel.setRetInfo("云平台应答数据异常");

                    layer.onResponseFailed(localResponseModel);
                    return;
                }

                uSDKLogger.d("response:" + body);
                RespModel respModel;
                try {
                    respModel = JSON.parseObject(body, RespModel.class);
                } catch (RuntimeException e) {
                    respModel = null;
                }
                if (respModel == null) {
                    RespCommonModel invalidModel = new RespCommonModel();
                    invalidModel.setRetCode(Const.ERR_USDK_INVALID_RESP + "");
                    invalidModel.setRetInfo("云平台应答数据异常");
                    layer.onResponseFailed(invalidModel);
                    return;
                }

                String respCode = respModel.getRetCode();
                if (Const.RETCODE_INVALID_PARAM_HAIER.equals(respCode)) {
                    respModel.setRetCode(Const.RETCODE_INVALID_PARAM);
                }
                if (response != null) {
                    // A 403 returns early with the body's retCode and retInfo; the parse above
                    // must still have succeeded for this check to be reached.
                    if (Const.ERR_NERWORK_FORBIDDEN == response.code()) {
                        RespCommonModel httpErrorModel = new RespCommonModel();
                        try {
                            JSONObject obj = new JSONObject(body);
                            String code = obj.getString("retCode");
                            String info = obj.getString("retInfo");
                            httpErrorModel.setRetCode(code);
                            httpErrorModel.setRetInfo(info);

                        } catch (JSONException e) {

                        }
                        layer.onResponseFailed(httpErrorModel);
                        return;


                    }
                }


                if (response != null) {
                    // The token is kept only on the local model; the shared AccountManager token
                    // is left unchanged.
                    String accessToken = response.networkResponse().header("accessToken");
                    respModel.setAccessToken(accessToken);

                }

                if (Const.RETCODE_SUCCESS.equals(respCode)) {
                    layer.onResponseSuccess(body);
                } else {
                    RespCommonModel responseModel = new RespCommonModel();
                    try {
                        JSONObject obj = new JSONObject(body);
                        String code = obj.getString("retCode");
                        String info = obj.getString("retInfo");
                        responseModel.setRetCode(code);
                        responseModel.setRetInfo(info);

                    } catch (JSONException e) {
                    }

                    layer.onResponseFailed(responseModel);

                }
            }
        };


        String url = reqModel.getUrl();
        String bodys = reqModel.getBodys();
        Map<String, String> headers = reqModel.getHeaders();
        uSDKLogger.d("uAccount delete url:" + url);
        uSDKLogger.d("uAccount delete header:" + headers);
        uSDKLogger.d("uAccount delete bodys:" + bodys);
        // Same timeout rule as POST: 0, 15, or a new client for any other value.
        long timeout = reqModel.getTimeout();
        if (timeout == 0) {
            defaultClient.deleteJson(url, headers, bodys, callback);
        } else if (timeout == 15) {
            shortClient.deleteJson(url, headers, bodys, callback);
        } else {
            NetworkManager.getNewClient(timeout, TimeUnit.SECONDS).deleteJson(url, headers, bodys, callback);

        }

    }

    @Override
    public void httpsGet(ReqModel reqModel, final IAccountListener layer) {
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onResponse(Response response, Object o) {
                handleResponse(response, (String) o);
            }

            @Override
            public void onError(Response response, Exception e) {
                uSDKLogger.d("http onError:" + e.getMessage());
                RespCommonModel model = new RespCommonModel();
                if (e != null && e.getCause() != null && e.getCause() instanceof SocketTimeoutException) {

                    model.setRetCode(Const.ERR_USDK_NO_CONNECTION + "");
                    model.setRetInfo("无网络连接或网络连接超时");

                    layer.onHttpError(model);
                } else {
                    model.setRetCode(Const.ERR_USDK_OTHER + "");
                    model.setRetInfo(e == null ? "网络错误" : e.getMessage());
                    layer.onHttpError(model);
                }

            }

            public void handleResponse(Response response, String body) {

                if (body == null || body.equals("")) {
                    RespCommonModel localResponseModel = new RespCommonModel();
                    localResponseModel.setRetCode(Const.ERR_USDK_INVALID_RESP + "");
                    localResponseModel.setRetInfo("云平台应答数据异常");
                    layer.onResponseFailed(localResponseModel);
                    return;
                }
                uSDKLogger.d("response:" + body);
                RespModel respModel;
                try {
                    respModel = JSON.parseObject(body, RespModel.class);
                } catch (RuntimeException e) {
                    respModel = null;
                }
                if (respModel == null) {
                    RespCommonModel invalidModel = new RespCommonModel();
                    invalidModel.setRetCode(Const.ERR_USDK_INVALID_RESP + "");
                    invalidModel.setRetInfo("云平台应答数据异常");
                    layer.onResponseFailed(invalidModel);
                    return;
                }
                String respCode = respModel.getRetCode();
                if (Const.RETCODE_INVALID_PARAM_HAIER.equals(respCode)) {
                    respModel.setRetCode(Const.RETCODE_INVALID_PARAM);
                }
                if (response != null) {
                    // Same 403 handling as DELETE: the failure takes both codes from the body, or
                    // neither if one is missing.
                    if (Const.ERR_NERWORK_FORBIDDEN == response.code()) {
                        RespCommonModel httpErrorModel = new RespCommonModel();
                        try {
                            JSONObject obj = new JSONObject(body);
                            String code = obj.getString("retCode");
                            String info = obj.getString("retInfo");
                            httpErrorModel.setRetCode(code);
                            httpErrorModel.setRetInfo(info);

                        } catch (JSONException e) {

                        }
                        layer.onResponseFailed(httpErrorModel);
                        return;

                    }
                }


                if (response != null) {
                    String accessToken = response.networkResponse().header("accessToken");
                    respModel.setAccessToken(accessToken);

                }
                if (Const.RETCODE_SUCCESS.equals(respCode)) {

                    layer.onResponseSuccess(body);
                } else {
                    RespCommonModel responseModel = new RespCommonModel();
                    try {
                        JSONObject obj = new JSONObject(body);
                        String code = obj.getString("retCode");
                        String info = obj.getString("retInfo");
                        responseModel.setRetCode(code);
                        responseModel.setRetInfo(info);

                    } catch (JSONException e) {
                    }

                    layer.onResponseFailed(responseModel);

                }
            }
        };


        String url = reqModel.getUrl();

        Map<String, String> headers = reqModel.getHeaders();
        uSDKLogger.d("uAccount get url:" + url);
        uSDKLogger.d("uAccount get header:" + headers);
        long timeout = reqModel.getTimeout();
        if (timeout == 0) {
            defaultClient.get(url, headers, stringCallback);
        } else if (timeout == 15) {
            shortClient.get(url, headers, stringCallback);
        } else {
            // For a timeout other than 0 or 15, a new client is built for this single call.
            NetworkManager.getNewClient(reqModel.getTimeout(), TimeUnit.SECONDS).get(url, headers, stringCallback);
        }

    }

    @Override
    public void sendRequestPic(ReqModel reqModel, final IAccountListener layer) {
        BytesCallback callback = new BytesCallback() {
            @Override
            public void onResponse(Response response, Object o) {
                handleBytes(response, (byte[]) o);
            }

            @Override
            public void onError(Response response, Exception e) {

                RespCommonModel model = new RespCommonModel();
                // Same classification as the string paths: a timeout cause gives "-10004",
                // anything else gives "-10000".
                if (e != null && e.getCause() != null && e.getCause() instanceof SocketTimeoutException) {

                    model.setRetCode(Const.ERR_USDK_NO_CONNECTION + "");
                    model.setRetInfo("无网络连接或网络连接超时");

                    layer.onHttpError(model);
                } else {
                    model.setRetCode(Const.ERR_USDK_OTHER + "");
                    model.setRetInfo(e == null ? "网络错误" : e.getMessage());
                    layer.onHttpError(model);
                }

            }

            public void handleBytes(Response response, byte[] body) {

                // The length is logged before the bytes are handed over; the listener receives a
                // byte[] through onResponseSuccess.
                uSDKLogger.d("byte length:" + body.length);

                //直接返回byte数组，不做任何解析操作
                layer.onResponseSuccess(body);

            }
        };
        String url = reqModel.getUrl();
        String bodys = reqModel.getBodys();
        Map<String, String> headers = reqModel.getHeaders();
        uSDKLogger.d("uAccount post url:" + url);
        uSDKLogger.d("uAccount post header:" + headers);
        uSDKLogger.d("uAccount post bodys:" + bodys);
        long timeout = reqModel.getTimeout();
        // Same client choice as the other methods, always sending with postJson.
        if (timeout == 0) {
            defaultClient.postJson(url, headers, bodys, callback);
        } else if (timeout == 15) {
            shortClient.postJson(url, headers, bodys, callback);
        } else {
            NetworkManager.getNewClient(reqModel.getTimeout(), TimeUnit.SECONDS).postJson(url, headers, bodys, callback);

        }
    }
}
