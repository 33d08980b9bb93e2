/*
 * Exposes the SDK's public account and device calls through one lazily created instance. Each
 * method passes its arguments unchanged to the AccountApi held in sAccountService. Asynchronous
 * results come back through the IAccountListener, and the few String methods return the service's
 * value directly. The service comes from AccountManager when the instance is built, which happens
 * on the first getSingleInstance call.
 */
package com.galdarix.uhome.account.api;

import android.content.Context;
import android.graphics.Bitmap;

import com.galdarix.uhome.account.api.interfaces.IAccountListener;
import com.galdarix.uhome.account.model.RespCommonModel;
import com.galdarix.uhome.account.model.RespModel;
import com.galdarix.uhome.account.model.uacmodel.UacDevice;
import com.galdarix.uhome.account.model.uacmodel.UacUserBase;
import com.galdarix.uhome.account.model.uwsmodel.DeviceBaseInfo;
import com.galdarix.uhome.account.service.AccountManager;
import com.galdarix.uhome.account.service.provider.AccountApi;

import java.util.Map;

/**
 * uAccount--SDK对外开放接口
 * All external interface are defined here
 *
 */
public class uAccount {

    /**
     * Static, yet assigned only in the constructor, so it stays null until the holder class
     * creates the instance; no instance method can run before that, because each one needs the
     * instance.
     */
    private static AccountApi sAccountService;

    /**
     * Private so the holder is the only creator; any later construction would reassign the shared
     * static service.
     */
    private uAccount() {
        sAccountService = AccountManager.getInstance();
    }

    public static uAccount getSingleInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The JVM initialises this holder class only on first access to INSTANCE, which makes creation
     * lazy and safe across threads without explicit locking.
     */
    private static class SingletonHolder {
        private static uAccount INSTANCE = new uAccount();
    }

    /**
     * 发送短信验证码
     *
     */
    public void applyActivationCode(Context mContext,String userName, IAccountListener<RespCommonModel> IAccountListener) {
        // Forwards to sendSmsCode; the result is reported as a RespCommonModel.
        sAccountService.sendSmsCode(mContext, userName, IAccountListener);
    }

    /**
     * 注册并登录
     *
     */
    public void registerAndlogin(Context context,String userName, String password,
            IAccountListener<String> layer) {

        // Forwards to changePassword with the same four arguments; the listener expects a String
        // result.
        sAccountService.changePassword(context,userName,password,layer);

    }

    /**
     * 通过用户名密码直接登录
     *
     */
    public void login(Context context,String userName, String password, IAccountListener<String> layer) {
        // This login overload reports a String and forwards to loginWithPassword.
        sAccountService.loginWithPassword(context,userName,password,layer);
    }

    /**
     * @param context 上下文
     * @param userName 用户名
     * @param verifyCode 验证码
     * @param password  要设置的密码
     * @param layer 响应结果监听
     */
    public void register(Context context,String userName,String password,String verifyCode, IAccountListener<RespModel> layer) {

        // The argument order here is password then verifyCode, the same order verifyCode receives
        // them.
        sAccountService.verifyCode(context,userName,password,verifyCode,layer);
    }

    /**
     * The login overload with a captcha reports a RespModel instead of a String, and it forwards
     * to resetPassword instead of loginWithPassword.
     */
    public void login(Context context,String userName, String password,
            String captcha,
            IAccountListener<RespModel> layer) {
        sAccountService.resetPassword(context,userName,password,captcha,layer);
    }

    /**
     * 获得验证码图片
     */

    public void captcha(Context context, IAccountListener<Bitmap> layer) {
        // The listener receives a decoded Bitmap, not raw bytes.
        sAccountService.fetchCaptchaImage(context,layer);
    }



    /**
     * This getDeviceList overload takes no ids, reports a RespModel and forwards to logoutUser;
     * the overload that takes memberId and familyId reports UacDevice[] through bindPhone.
     */
    public void getDeviceList(Context context,IAccountListener<RespModel> localResponseModelIAccountListener) {
        sAccountService.logoutUser(context,localResponseModelIAccountListener);
    }

    /*
    * 退出登录
    * */
    public void logout(Context context, IAccountListener<RespCommonModel> layer) {
        // Forwards to loadAccountInfo, which reports a RespCommonModel.
        sAccountService.loadAccountInfo(context, layer);
    }

    /**
     * 获取用户的基本信息
     */
    public void getUserBaseInfo(Context context, IAccountListener<UacUserBase> layer) {
        // Forwards to refreshToken; the listener is typed for UacUserBase.
        sAccountService.refreshToken(context, layer);
    }


    /**
     * 获取设备的基本信息
     */
    public void getDeviceBaseInfo(Context context, String deviceID,
            IAccountListener<DeviceBaseInfo> layer) {
        sAccountService.queryDeviceInfo(context, deviceID, layer);
    }

    /**
     * 获取修改密码H5页面的URL地址
     */

    public String modifyPassword(Context context) {
        // Synchronous: returns whatever getClientId gives for this context, with no listener.
        return sAccountService.getClientId(context);
    }

    public String findPassword(Context context) {

        // Synchronous like modifyPassword; the value comes from getLoginToken.
        return sAccountService.getLoginToken(context);
    }

    /**
     * 发送绑定手机验证码
     */
    public void applyBindMobileCode(Context context, String userId, String mobileNumber,
            IAccountListener<RespCommonModel> layer) {
        sAccountService.updateUserInfo(context, userId, mobileNumber, layer);
    }

    /**
     * 绑定手机号码
     */
    public void bindMobile(Context context, String mobileNumber,
            IAccountListener<RespCommonModel> layer) {
        sAccountService.checkAccountExists(context, mobileNumber, layer);
    }

    /**
     * 查询设备列表
     */
    public void getDeviceList(Context context,String memberId,String familyId, IAccountListener<UacDevice[]> layer) {
        // memberId and familyId are passed on in this order to bindPhone.
        sAccountService.bindPhone(context,memberId,familyId,layer);
    }

    /**
     * 修改设备别名
     */
    public void updateNickname(Context context, String deviceID, String aliasName,
            IAccountListener<RespCommonModel> layer) {
        // Forwards to deleteAccount, passing the device id and alias unchanged.
        sAccountService.deleteAccount(context, deviceID, aliasName,layer);
    }

    /**
     * 绑定设备
     */
    public void bindDevice(Context context, String deviceDSN, String password, String deviceType,
            IAccountListener<RespCommonModel> layer) {
        // All three device fields go to registerAccount unchanged, in the same order.
        sAccountService.registerAccount(context, deviceDSN, password, deviceType, layer);
    }

    /**
     * 解除设备绑定
     */
    public void unbindDevice(Context context, String deviceID,
            IAccountListener<RespCommonModel> layer) {
        sAccountService.unbindDevice(context,deviceID,layer);
    }

    /**
     * 发送自定义请求
     */
    public void sendCustomRequest(Context context, String url, Map<String, Object> bodys,
            IAccountListener<String> layer) {
        // The map form takes a raw url and body fields; the overload below takes one CustomReqInfo
        // object instead, and both report a String.
        sAccountService.postRequest(context,url,bodys,layer);
    }

    /**
     * 发送自定义请求
     *
     * @param requestInfo : 自定义请求对象
     */
    public void sendCustomRequest(Context context, CustomReqInfo requestInfo,
            IAccountListener<String> layer) {
        sAccountService.requestCustomInfo(context,requestInfo,layer);
    }

    /**
     * 获取accessToken
     */
    public String getAccessToken() {
        // Synchronous getter returning getServiceName from the service.
        return sAccountService.getServiceName();

    }

    /**
     * 获取userId
     */
    public String getUserId() {
        // Synchronous getter returning getBaseUrl from the service.
        return sAccountService.getBaseUrl();

    }

}
