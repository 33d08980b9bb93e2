/*
 * Contract of the account calls that AccountManager implements. Each asynchronous method takes a
 * Context and reports through an IAccountListener, whose type parameter tells what the caller
 * receives.
 */
package com.galdarix.uhome.account.service.provider;

import android.content.Context;
import android.graphics.Bitmap;

import com.galdarix.uhome.account.api.CustomReqInfo;
import com.galdarix.uhome.account.api.interfaces.IAccountListener;
import com.galdarix.uhome.account.model.RespCommonModel;
import com.galdarix.uhome.account.model.RespModel;
import com.galdarix.uhome.account.model.uacmodel.UacDevice;
import com.galdarix.uhome.account.model.uacmodel.UacUserBase;
import com.galdarix.uhome.account.model.uwsmodel.DeviceBaseInfo;

import java.util.Map;

/**
 * The account service behind uAccount; each method serves the uAccount call that forwards to it.
 */
public interface AccountApi {

    void sendSmsCode(Context context, String userName, IAccountListener<RespCommonModel> listener);

    /**
     * A String listener receives the raw reply text, not a parsed model.
     */
    void changePassword(Context context, String userName, String password, IAccountListener<String> listener);

    void loginWithPassword(Context context, String userName, String password, IAccountListener<String> listener);

    void verifyCode(Context context, String userName, String password, String verifyCode,
                    IAccountListener<RespModel> listener);

    void resetPassword(Context context, String userName, String password, String captcha,
                       IAccountListener<RespModel> listener);

    /**
     * Reports a decoded Bitmap rather than a reply model.
     */
    void fetchCaptchaImage(Context context, IAccountListener<Bitmap> listener);

    void logoutUser(Context context, IAccountListener<RespModel> listener);

    void loadAccountInfo(Context context, IAccountListener<RespCommonModel> listener);

    void refreshToken(Context context, IAccountListener<UacUserBase> listener);

    void queryDeviceInfo(Context context, String deviceId, IAccountListener<DeviceBaseInfo> listener);

    /**
     * Returns at once without a request; AccountManager returns a Const value.
     */
    String getClientId(Context context);

    /**
     * Also synchronous and without a request.
     */
    String getLoginToken(Context context);

    void updateUserInfo(Context context, String userId, String mobileNumber, IAccountListener<RespCommonModel> listener);

    void checkAccountExists(Context context, String mobileNumber, IAccountListener<RespCommonModel> listener);

    /**
     * On success the listener gets the device array, which AccountManager makes empty rather than
     * null.
     */
    void bindPhone(Context context, String memberId, String familyId, IAccountListener<UacDevice[]> listener);

    void deleteAccount(Context context, String deviceId, String aliasName, IAccountListener<RespCommonModel> listener);

    void registerAccount(Context context, String deviceDsn, String password, String deviceType,
                         IAccountListener<RespCommonModel> listener);

    void unbindDevice(Context context, String deviceId, IAccountListener<RespCommonModel> listener);

    /**
     * url is used as given, and bodys is sent as JSON text.
     */
    void postRequest(Context context, String url, Map<String, Object> bodys, IAccountListener<String> listener);

    /**
     * The headers, token, method, HTTPS flag and timeout all come from the CustomReqInfo.
     */
    void requestCustomInfo(Context context, CustomReqInfo requestInfo, IAccountListener<String> listener);

    /**
     * Synchronous; AccountManager returns the stored access token.
     */
    String getServiceName();

    /**
     * Synchronous; AccountManager returns the stored user id.
     */
    String getBaseUrl();
}
