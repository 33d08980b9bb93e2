/*
 * Every account call turns its arguments into a JSON body, wraps it in a ReqModel through
 * buildRequest and hands it, with a listener, to the uRequestFactory singleton. Most calls go
 * through post, which always uses POST, signing, the access token now stored in ContextProvider
 * and the default timeout; logoutUser, fetchCaptchaImage and requestCustomInfo build their own
 * ReqModel instead. Replies arrive as text, and parsing turns them into the model class before the
 * caller's listener sees them. Forwarder subclasses update ContextProvider first, clearing the
 * token or storing the user id, so a token set through setAccessToken applies to every request
 * built after it.
 */
package com.galdarix.uhome.account.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.galdarix.library.okhttp.signing.RequestSigner;
import com.galdarix.uhome.account.api.Const;
import com.galdarix.uhome.account.api.CustomReqInfo;
import com.galdarix.uhome.account.api.interfaces.IAccountListener;
import com.galdarix.uhome.account.api.uRequestFactory;
import com.galdarix.uhome.account.model.ReqModel;
import com.galdarix.uhome.account.model.RespCommonModel;
import com.galdarix.uhome.account.model.RespModel;
import com.galdarix.uhome.account.model.uacmodel.UacDevice;
import com.galdarix.uhome.account.model.uacmodel.UacUserBase;
import com.galdarix.uhome.account.model.uwsmodel.DeviceBaseInfo;
import com.galdarix.uhome.account.service.provider.AccountApi;
import com.galdarix.uhome.usdk.base.service.ContextProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the account requests and sends them through uRequestFactory. Requests to the account
 * servers (Const.MAIN_URL, Const.UWS_URL) and custom UWS requests are signed with RequestSigner's
 * headers and carry the access token; the access token the servers hand back is kept in
 * ContextProvider.
 */
public class AccountManager implements AccountApi {

    /**
     * Holds the single instance; the JVM initializes this class, and so creates the manager, only
     * on the first getInstance call.
     */
    private static class InstanceHolder {
        private static final AccountManager INSTANCE = new AccountManager();
    }

    public static AccountManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * One signer serves every signed request that buildRequest makes.
     */
    private final RequestSigner signer = new RequestSigner();

    /**
     * Private, so the instance from getInstance is the only one.
     */
    private AccountManager() {
    }

    /**
     * Every request built after this call reads the new token through accessToken(). Passing null,
     * as loadAccountInfo does, leaves later requests without an accessToken header, since
     * TextUtils.isEmpty(null) is true.
     */
    public void setAccessToken(String accessToken) {
        ContextProvider.getInstance().setAccessToken(accessToken);
    }

    @Override
    public void sendSmsCode(Context context, String userName, IAccountListener<RespCommonModel> listener) {
        // The body is {"userName": userName}, and the reply is parsed into RespCommonModel before
        // the listener sees it.
        post(context, Const.MAIN_URL + Const.ACTIVATION_CODE, params("userName", userName),
                parsing(listener, RespCommonModel.class));
    }

    @Override
    public void changePassword(Context context, String userName, String password, IAccountListener<String> listener) {
        // The listener gets the raw reply text unparsed, unlike the calls that wrap it with
        // parsing.
        post(context, Const.MAIN_URL + Const.REGISTE_RAND_LOGIN, params("userName", userName, "password", password),
                listener);
    }

    @Override
    public void loginWithPassword(Context context, String userName, String password, IAccountListener<String> listener) {
        // Also hands back raw text. This method stores no token from the reply itself.
        post(context, Const.MAIN_URL + Const.LOGIN_URL, params("userName", userName, "password", password), listener);
    }

    @Override
    public void verifyCode(Context context, String userName, String password, String verifyCode,
                           IAccountListener<RespModel> listener) {
        post(context, Const.MAIN_URL + Const.REGISTER_URL,
                params("userName", userName, "password", password, "verifyCode", verifyCode),
                parsing(listener, RespModel.class));
    }

    @Override
    public void resetPassword(Context context, String userName, String password, String captcha,
                              IAccountListener<RespModel> listener) {
        post(context, Const.MAIN_URL + Const.LOGIN_URL_GEA,
                params("userName", userName, "password", password, "captcha", captcha),
                parsing(listener, RespModel.class));
    }

    @Override
    public void fetchCaptchaImage(Context context, final IAccountListener<Bitmap> listener) {
        // The token is null here, so no accessToken header is added, but the request is still
        // signed. params() gives an empty map, which is sent as the JSON text {}.
        ReqModel reqModel = buildRequest(context, Const.MAIN_URL + Const.CAPTCHA_URL, params(),
                uRequestFactory.REQ_TYPE_POST, null, true, 0);
        // Goes through sendRequestPic so that the reply arrives as bytes rather than text.
        uRequestFactory.getSingleInstance().sendRequestPic(reqModel, new IAccountListener<byte[]>() {
            @Override
            public void onResponseSuccess(byte[] result) {
                // BitmapFactory.decodeByteArray returns null for bytes it cannot decode, and that
                // null is passed on as a success.
                listener.onResponseSuccess(BitmapFactory.decodeByteArray(result, 0, result.length));
            }

            @Override
            public void onResponseFailed(RespCommonModel response) {
                listener.onResponseFailed(response);
            }

            @Override
            public void onHttpError(RespCommonModel response) {
                listener.onHttpError(response);
            }
        });
    }

    @Override
    public void logoutUser(Context context, IAccountListener<RespModel> listener) {
        // Unlike post, this uses GET with a null body, so the signed body text is empty rather
        // than {}. It still carries the current token.
        send(context, buildRequest(context, Const.UWS_URL + Const.DEVICELIST_URL_GEA, null,
                uRequestFactory.REQ_TYPE_GET, accessToken(), true, 0), parsing(listener, RespModel.class));
    }

    @Override
    public void loadAccountInfo(Context context, final IAccountListener<RespCommonModel> listener) {
        // Posts an empty JSON object to Const.MAIN_URL + Const.LOGOUT; the stored token is cleared
        // only after a reply that parses.
        post(context, Const.MAIN_URL + Const.LOGOUT, params(), parsing(new Forwarder<RespCommonModel>(listener) {
            @Override
            public void onResponseSuccess(RespCommonModel result) {
                // Cleared before the listener runs, so any request the listener sends already goes
                // without an accessToken header.
                setAccessToken(null);
                super.onResponseSuccess(result);
            }
        }, RespCommonModel.class));
    }

    @Override
    public void refreshToken(Context context, final IAccountListener<UacUserBase> listener) {
        post(context, Const.MAIN_URL + Const.GET_BASE, params(), parsing(new Forwarder<UacUserBase>(listener) {
            @Override
            public void onResponseSuccess(UacUserBase result) {
                // Stored before forwarding, so getBaseUrl already returns the new user id inside
                // the listener.
                ContextProvider.getInstance().setUserId(result.getUserId());
                super.onResponseSuccess(result);
            }
        }, UacUserBase.class));
    }

    @Override
    public void queryDeviceInfo(Context context, String deviceId, IAccountListener<DeviceBaseInfo> listener) {
        // Goes to Const.UWS_URL rather than MAIN_URL, yet still through post, with signing and the
        // token.
        post(context, Const.UWS_URL + Const.GET_BASE_INFO, params("deviceId", deviceId),
                parsing(listener, DeviceBaseInfo.class));
    }

    @Override
    public String getClientId(Context context) {
        // Returns a constant without sending any request; the context is not used.
        return Const.MODIFY_PASSWORD;
    }

    @Override
    public String getLoginToken(Context context) {
        // Likewise a constant; no request is sent.
        return Const.RESET_PASSWOED;
    }

    @Override
    public void updateUserInfo(Context context, String userId, String mobileNumber,
                               IAccountListener<RespCommonModel> listener) {
        post(context, Const.MAIN_URL + Const.SEND_BIND_MOBILE_CODE, params("userId", userId, "mobileNumber", mobileNumber),
                parsing(listener, RespCommonModel.class));
    }

    @Override
    public void checkAccountExists(Context context, String mobileNumber, IAccountListener<RespCommonModel> listener) {
        post(context, Const.MAIN_URL + Const.BIND_MOBILE, params("mobileNumber", mobileNumber),
                parsing(listener, RespCommonModel.class));
    }

    @Override
    public void bindPhone(Context context, String memberId, String familyId, final IAccountListener<UacDevice[]> listener) {
        // Parsed as RespModel, and then only its device array goes to the caller.
        post(context, Const.MAIN_URL + Const.DEVICELIST_URL, params("memberId", memberId, "familyId", familyId),
                parsing(new Forwarder<RespModel>(null) {
                    @Override
                    public void onResponseSuccess(RespModel result) {
                        // A reply without devices yields an empty array, so the caller gets an
                        // array and not null on success.
                        listener.onResponseSuccess(result.getDevices() == null ? new UacDevice[0] : result.getDevices());
                    }

                    @Override
                    public void onResponseFailed(RespCommonModel response) {
                        listener.onResponseFailed(response);
                    }

                    @Override
                    public void onHttpError(RespCommonModel response) {
                        listener.onHttpError(response);
                    }
                }, RespModel.class));
    }

    @Override
    public void deleteAccount(Context context, String deviceId, String aliasName, IAccountListener<RespCommonModel> listener) {
        post(context, Const.MAIN_URL + Const.UPDATE_NICKNAME, params("deviceId", deviceId, "aliasName", aliasName),
                parsing(listener, RespCommonModel.class));
    }

    @Override
    public void registerAccount(Context context, String deviceDsn, String password, String deviceType,
                                IAccountListener<RespCommonModel> listener) {
        // The deviceDsn argument goes under the key deviceId.
        post(context, Const.MAIN_URL + Const.BIND_DEVICES,
                params("deviceId", deviceDsn, "password", password, "deviceType", deviceType),
                parsing(listener, RespCommonModel.class));
    }

    @Override
    public void unbindDevice(Context context, String deviceId, IAccountListener<RespCommonModel> listener) {
        post(context, Const.MAIN_URL + Const.UNBIND_DEVICES, params("deviceId", deviceId),
                parsing(listener, RespCommonModel.class));
    }

    @Override
    public void postRequest(Context context, String url, Map<String, Object> bodys, IAccountListener<String> listener) {
        // Any URL is accepted; the request still gets the signing headers and the current token,
        // and the map goes as JSON.
        post(context, url, bodys, listener);
    }

    @Override
    public void requestCustomInfo(Context context, CustomReqInfo info, IAccountListener<String> listener) {
        // Signed unless info says it is not a UWS request. The method is the name() of info's
        // request type enum, and the token is info's own, not the stored one.
        ReqModel reqModel = buildRequest(context, info.getUrl(), info.getBody(), info.getRequestType().name(),
                info.getToken(), !info.isNotUwsType(), info.getTimeout());
        if (info.getHeaders() != null) {
            // Added after the signing headers, so a custom header with the same name replaces the
            // signer's value.
            reqModel.getHeaders().putAll(info.getHeaders());
        }
        // Needed because buildRequest always sets HTTPS to true.
        reqModel.setHttps(info.isHttps());
        send(context, reqModel, listener);
    }

    @Override
    public String getServiceName() {
        // Returns the stored access token, which may be null.
        return accessToken();
    }

    @Override
    public String getBaseUrl() {
        // Returns the user id that refreshToken's success path stored.
        return ContextProvider.getInstance().getUserId();
    }

    /**
     * Read again for every request, so a token change applies at once.
     */
    private String accessToken() {
        return ContextProvider.getInstance().getAccessToken();
    }

    private void post(Context context, String url, Map<String, Object> body, IAccountListener listener) {
        // A timeout of 0 keeps the default.
        send(context, buildRequest(context, url, body, uRequestFactory.REQ_TYPE_POST, accessToken(), true, 0), listener);
    }

    private void send(Context context, ReqModel reqModel, IAccountListener listener) {
        // Every text request leaves through this one call. The listener is raw-typed, so the
        // caller's generic type is not checked here.
        uRequestFactory.getSingleInstance().sendRequest(reqModel, listener);
    }

    /**
     * The body goes as JSON text; signed requests get RequestSigner's headers over it. A non-empty
     * token goes in the accessToken header.
     */
    private ReqModel buildRequest(Context context, String url, Map<String, Object> body, String type,
                                  String token, boolean signed, long timeout) {
        // A null body becomes empty text, while an empty map becomes {}. The signer signs exactly
        // this text, so the two cases are not interchangeable.
        String bodyText = body == null ? "" : JSON.toJSONString(body);
        // Unsigned requests start from an empty, modifiable map, so the token and custom headers
        // can still be added.
        Map<String, String> headers = signed ? signer.buildHeaders(context, bodyText) : new HashMap<String, String>();
        // A null or empty token adds nothing.
        if (!TextUtils.isEmpty(token)) {
            headers.put("accessToken", token);
        }
        ReqModel reqModel = new ReqModel();
        reqModel.setUrl(url);
        reqModel.setHeaders(headers);
        reqModel.setBodys(bodyText);
        reqModel.setRequestType(type);
        // Always true here; requestCustomInfo overrides it afterwards.
        reqModel.setHttps(true);
        reqModel.setTimeout(timeout);
        return reqModel;
    }

    /**
     * Reads alternating keys and values. With an odd count the last key is dropped, e.g.
     * params("a", "1", "b") gives {a=1}, and a repeated key keeps its last value.
     */
    private static Map<String, Object> params(String... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /**
     * Turns the success body into an object of the class before handing it on.
     */
    private static <T> IAccountListener<String> parsing(final IAccountListener<T> listener, final Class<T> clazz) {
        return new IAccountListener<String>() {
            @Override
            public void onResponseSuccess(String result) {
                T parsed;
                try {
                    // Any parse exception becomes a failure carrying ERR_USDK_INVALID_RESP as text
                    // and the exception message, so the caller sees onResponseFailed instead of an
                    // exception.
                    parsed = JSON.parseObject(result, clazz);
                } catch (Exception e) {
                    RespCommonModel model = new RespCommonModel();
                    model.setRetCode(Const.ERR_USDK_INVALID_RESP + "");
                    model.setRetInfo(e.getMessage());
                    listener.onResponseFailed(model);
                    return;
                }
                // Called outside the try, so an exception thrown by the listener itself is not
                // reported as a parse failure.
                listener.onResponseSuccess(parsed);
            }

            @Override
            public void onResponseFailed(RespCommonModel response) {
                // Failures and HTTP errors pass through unchanged.
                listener.onResponseFailed(response);
            }

            @Override
            public void onHttpError(RespCommonModel response) {
                listener.onHttpError(response);
            }
        };
    }

    /**
     * Passes each callback on to target. Subclasses override onResponseSuccess to act first and
     * then call super; with a null target, every callback must be overridden.
     */
    private static class Forwarder<T> implements IAccountListener<T> {
        private final IAccountListener<T> target;

        Forwarder(IAccountListener<T> target) {
            this.target = target;
        }

        @Override
        public void onResponseSuccess(T result) {
            target.onResponseSuccess(result);
        }

        @Override
        public void onResponseFailed(RespCommonModel response) {
            target.onResponseFailed(response);
        }

        @Override
        public void onHttpError(RespCommonModel response) {
            target.onHttpError(response);
        }
    }
}
